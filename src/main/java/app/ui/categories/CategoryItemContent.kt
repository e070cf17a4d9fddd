/*
 * Draws one lazy-list row by index. Variant 0 casts the item to CategoryColor and shows a
 * ColorChip, which is selected when its hex equals selected. Other variants cast the item to
 * CustomCategory and show a ModernFilterChip, which is selected by id. An item of the wrong type
 * throws ClassCastException.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.ClickHandler
import categories.CategoryActionLambda
import app.ui.inventory.ModernFilterChip
import com.elveno.app.domain.model.CustomCategory

/** Item content for lazy lists: color chips (variant 0) or custom category filter chips. */
class CategoryItemContent(
    val items: List<Any?>,
    val selected: String?,
    val onSelect: (String) -> Unit,
    val variant: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                val model = items[index] as CategoryColor
                val isSelected = selected == model.hex
                // Keyed on onSelect and model, so the same handler is kept across recompositions
                // until either of them changes.
                val onClick = remember(onSelect, model) { ClickHandler(3, onSelect, model) }
                ColorChip(model, isSelected, { onClick() })
            }
            else -> {
                val category = items[index] as CustomCategory
                ModernFilterChip(
                    category.name,
                    selected == category.id,
                    CategoryActionLambda(onSelect, category, 3),
                    category.icon
                )
            }
        }
    }
}
