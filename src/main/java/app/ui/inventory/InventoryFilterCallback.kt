/*
 * Passes text from a filter control to the view model: type 0 updates the search query, and any
 * other type selects a category.
 */
package app.ui.inventory

// Clase helper para callbacks de filtros
internal class InventoryFilterCallback(private val viewModel: InventoryViewModel, private val type: Int) :
    (String) -> Unit {
    override fun invoke(value: String) {
        when (type) {
            0 -> viewModel.updateSearchQuery(value)
            else -> viewModel.selectCategory(value)
        }
    }
}
