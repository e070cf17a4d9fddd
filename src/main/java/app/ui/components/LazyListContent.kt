/*
 * Feeds a list into a LazyListScope, one item per element. Every item is drawn by a mode-0
 * ItemsContent built from the seven values this class holds.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import app.ui.sales.ListIndexMapper

class LazyListContent(
    val items: List<*>,
    val selectedKey: Any?,
    val onItemClick: (Any?) -> Unit,
    val expandedState: MutableState<*>,
    val selectedState: MutableState<*>,
    val onSecondaryClick: (Any?) -> Unit,
    val labels: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Built once per invoke and shared by every item slot.
        val itemsContent = ItemsContent(
            items,
            selectedKey,
            onItemClick,
            expandedState,
            selectedState,
            onSecondaryClick,
            labels
        )
        // With key set to null, items are identified by position. The content type comes from
        // ListIndexMapper over the same list.
        scope.items(
            count = items.size,
            key = null,
            contentType = ListIndexMapper(ListLambdas.contentType, items, 15)
        ) { index ->
            with(itemsContent) { invoke(index) }
        }
    }
}
