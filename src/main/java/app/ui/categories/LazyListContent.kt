/*
 * Fills a LazyListScope in one of two layouts. Variant 0 emits one row per CategoryList.items
 * entry, each drawn by CategoryItemContent with the shared selection and callback. Other variants
 * emit four fixed sidebar items in the order written.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.components.FooterSection
import app.ui.components.ListSection
import app.ui.components.SidebarDashboardItem
import app.ui.components.SidebarSectionItem

public class LazyListContent(
    val variant: Int,
    val selected: String?,
    val onSelect: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                val categoryList = CategoryList.items
                val contentType = MarketplaceListings.instance
                // No keys are given, so rows are identified by position. The content type for each
                // index comes from MarketplaceListings applied to the item at that index.
                scope.items(categoryList.size, null, LazyListMapper(contentType, categoryList, 0)) { index ->
                    CategoryItemContent(categoryList, selected, onSelect, 0)(this, index)
                }
            }
            else -> {
                scope.item { SidebarDashboardItem(selected.orEmpty(), onSelect)(this) }
                scope.item { ListSection(selected, onSelect)(this) }
                scope.item { FooterSection(selected, onSelect)(this) }
                scope.item { SidebarSectionItem(selected, onSelect)(this) }
            }
        }
    }
}
