/*
 * Triggers a contact import on tab 0. Mode 0 clears the query and imports with no search filter,
 * and any other mode filters by the current query text.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState

class SearchQueryAction(
    private val viewModel: ContactImportViewModel,
    private val query: MutableState<String>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                query.value = ""
                viewModel.importContacts(selectedTabIndex = 0, searchQuery = null)
            }
            else -> {
                viewModel.importContacts(selectedTabIndex = 0, searchQuery = query.value)
            }
        }
    }
}
