/*
 * Fills the sales lazy list with a summary row, an action row and a row from ItemContentLambda.
 * After these comes either an empty-state row or one card per filtered sale followed by a
 * load-more row. The summary and the load-more count use allSales while the cards show filtered,
 * and paging works by raising the shared visibleCount state.
 */
package app.ui.sales

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.collections.ItemContentLambda
import app.ui.components.LoadMoreRow
import com.elveno.app.domain.model.Sale

class SalesListContent2(
    val filtered : List<Sale>,
    val allSales : List<Sale>,
    val isLoading : State<Boolean>,
    val onRefresh : () -> Unit,
    val onCreateCollection : () -> Unit,
    val selectedSales : MutableState<Any?>,
    val onSaleList : () -> Unit,
    val customers : Map<Any?, Any?>,
    val products : Map<Any?, Any?>,
    val isSelectionMode : MutableState<Any?>,
    val selectedIds : MutableState<*>,
    val onToggleSelection : (Any?) -> Unit,
    val onView : (Any?) -> Unit,
    val visibleCount : MutableState<Int>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                SalesSummaryItem(filtered = allSales)
            }
            // The refresh and create-collection row is left out while loading.
            if (!isLoading.value) item {
                SalesListActionItem(
                    onRefresh = onRefresh,
                    onCreateCollection = onCreateCollection
                )
            }
            item {
                with(ItemContentLambda(selectedSales, 2)) { invoke() }
            }
            if (filtered.isEmpty()) {
                item {
                    SalesEmptyStateItem(onSaleList = onSaleList)
                }
            } else {
                // Cards are keyed by sale id, so ids must be unique within filtered, because
                // Compose rejects duplicate keys in a lazy list.
                items(filtered, key = { it.id }) { sale ->
                    SaleCard(
                        sale = sale,
                        customers = customers,
                        products = products,
                        isSelectionMode = isSelectionMode,
                        selectedIds = selectedIds,
                        onToggleSelection = onToggleSelection,
                        onView = onView
                    )
                }
                // With 45 sales and visibleCount 20, the row shows 25 remaining; taps raise the
                // count to 40, then to min(60, 45) = 45, and the row disappears.
                if (visibleCount.value < allSales.size) item {
                    LoadMoreRow(
                        remaining = allSales.size - visibleCount.value,
                        onLoadMore = {
                            // Shows the next page of 20 sales
                            visibleCount.value = minOf(visibleCount.value + 20, allSales.size)
                        }
                    )
                }
            }
        }
    }
}
