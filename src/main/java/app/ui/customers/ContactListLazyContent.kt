/*
 * Fills a lazy list with three fixed rows (stats, import card and search field). After them it
 * adds either a single empty-state row or one row per contact. A load-more row follows while
 * visibleCount is below the size of pages. Contact rows get a key and a content type from
 * CustomerKeySelector. Compose uses these to keep each row's identity and reuse row layouts across
 * recompositions.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elveno.app.domain.model.Customer

/**
 * Implements a function type, so an instance can be called with a LazyListScope wherever list
 * content of that shape is expected.
 */
class ContactListLazyContent(
    private val contacts: List<app.services.ContactData>,
    private val pages: List<Customer>,
    private val headerState: State<CustomersState>,
    private val onImportClick: () -> Unit,
    private val searchState: MutableState<String>,
    private val onEmptyAction: () -> Unit,
    private val onToggleSelect: (app.services.ContactData) -> Unit,
    private val itemCallbacks: CustomerItemCallbacks,
    private val context: Context,
    private val selectionState: MutableState<Set<app.services.ContactData>>,
    private val visibleCount: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { CustomerStatsItem(headerState) }
        scope.item { CustomerListCardItem(onImportClick) }
        scope.item { SearchFieldItem(searchState) }
        if (contacts.isEmpty()) {
            scope.item { with(EmptyStateItem(onEmptyAction)) { Content() } }
        } else {
            // Compose requires these keys to be unique within the list, so two contacts that yield
            // the same key would clash; each visible index builds a fresh CustomerItemsLambda.
            scope.items(
                count = contacts.size,
                key = { index -> CustomerKeySelector.contactData(contacts[index]) },
                contentType = { index -> CustomerKeySelector.contactDataType(contacts[index]) }
            ) { idx ->
                CustomerItemsLambda(contacts, onToggleSelect, itemCallbacks, context, selectionState).invoke(this, idx)
            }
            // Offer to show more while not every entry is visible yet
            if (visibleCount.value < pages.size) {
                // Reads visibleCount when the content is built, e.g. 40 visible of 55 entries adds
                // the row, while 55 of 55 omits it.
                scope.item { CustomerLoadMoreItem(20, visibleCount, pages) }
            }
        }
    }
}
