package app.ui.collections

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.Product

/** Adds the product to the collection items, placed at the end, and marks it as selected. */
class AddProductAction(
    private val product: Product,
    private val itemsState: MutableState<Map<String, CollectionItem>>,
    private val selectedIdsState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // The new item's position is the current map size, so with three items it gets 3 and lands
        // last. Re-adding an existing id replaces its entry.
        val item = CollectionItem(product.id, null, itemsState.value.size, false, null)
        itemsState.value = itemsState.value + (product.id to item)
        selectedIdsState.value = selectedIdsState.value + product.id
    }
}
