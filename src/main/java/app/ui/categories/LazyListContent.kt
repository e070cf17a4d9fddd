package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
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
            // Variant 0 lists every entry of CategoryList.items, with MarketplaceListings
            // supplying the content type per index.
            0 -> {
                val categoryList = CategoryList.items
                val contentType = MarketplaceListings.instance
                scope.items(
                    categoryList.size, null, LazyListMapper(contentType, categoryList, 0),
                    composableLambdaInstance(-632812321, true, CategoryItemContent(categoryList, selected, onSelect, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                // Any other variant emits exactly four fixed items in this order: dashboard, list
                // section, footer, sidebar section.
                scope.item(
                    content = composableLambdaInstance(1394599762, true, SidebarDashboardItem(selected, onSelect))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(1830356617, true, ListSection(selected, onSelect))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(1676583562, true, FooterSection(selected, onSelect))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(1522810507, true, SidebarSectionItem(selected, onSelect))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
