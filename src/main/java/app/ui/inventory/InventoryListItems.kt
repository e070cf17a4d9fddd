/*
 * Renders one inventory list header item, chosen by type. Type 0 renders the search bar and any
 * other type renders the category filters; both send changes back through InventoryFilterCallback.
 */
package app.ui.inventory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Clase helper para items de la lista
internal class InventoryListItems(
    private val type: Int,
    private val viewModel: InventoryViewModel,
    private val searchQuery: State<String>,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Any type other than 0, for example 1 or 5, takes the category branch. That branch
        // rebuilds the category names from the view model's custom categories on each composition.
        when (type) {
            0 -> ModernSearchBar(
                query = searchQuery.value,
                onQueryChange = InventoryFilterCallback(viewModel, 0),
            )
            else -> ModernCategoryFilters(
                selected = searchQuery.value,
                onSelect = InventoryFilterCallback(viewModel, 1),
                categories = viewModel.customCategories.value.map { it.name },
            )
        }
    }
}
