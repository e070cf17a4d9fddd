/*
 * Fills a lazy list with one row per entry in items, then adds a trailing load-more row that
 * depends on visibleCount and extraItems. Keys and content types are produced by LazyListMapper
 * instances built over the same list.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.categories.LazyListMapper
import app.ui.callbacks.LazyListItemContent
import com.elveno.app.domain.model.Customer

private class LazyColumnContentBuilder(
    private val items: List<Any>,
    private val extraItems: List<Any>,
    private val customer: Customer,
    private val onItemClick: (Any) -> Unit,
    private val visibleCount: MutableState<Int>
) : (LazyListScope) -> Unit {
    /**
     * Generics are erased, so the casts to function types below are checked only as plain function
     * interfaces at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // Key and content type are looked up by the item at each index
            items(
                count = items.size,
                key = LazyListMapper(ItemKeyProvider.keySelector, items, 10) as (Int) -> Any,
                contentType = LazyListMapper(ItemKeyProvider.contentTypeSelector, items, 11),
                itemContent = LazyListItemContent(items, customer, onItemClick) as @Composable LazyItemScope.(Int) -> Unit
            )
            // Adds a trailing row while not all entries are shown yet
            if (visibleCount.value < extraItems.size) {
                // visibleCount is a MutableState, so raising it recomposes the list and checks
                // this condition again. The row disappears once the value reaches extraItems.size.
                item(content = LoadMoreItem(50, visibleCount, extraItems))
            }
        }
    }
}
