/*
 * Suspend callback that copies the state's current search query into the name text each time it is
 * invoked. Its scope argument is unused.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class NameSyncAction(
    private val customerState: State<ContactImportUiState>,
    private val nameText: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null query clears the name instead of leaving it unchanged.
        nameText.value = customerState.value.searchQuery ?: ""
    }
}
