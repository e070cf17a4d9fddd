/*
 * Stores the arguments for one of eight composables and replays them on invoke, picking the target
 * by variant. Each constructor writes the same loosely typed fields in its own order. invoke casts
 * them back to the types its branch expects, so a variant paired with fields of other types throws
 * ClassCastException.
 */
package app.ui.categories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.screens.CategoryPicker
import app.ui.collections.ChoiceScreen
import app.ui.components.ActionButton
import app.ui.components.ListScreen
import app.ui.components.NavItem
import app.ui.components.UnifiedCards
import app.ui.settings.IconTextRow
import inventory.components.customCategoryCard
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.ExpenseCategory

/** Restart lambda that re-invokes the composable selected by [variant] with the captured arguments. */
class DispatchComposable : @Composable () -> Unit {
    /**
     * Three constructors fix this to 4, 7 or 2; only the general constructor takes it from the
     * caller.
     */
    val variant: Int
    /**
     * Normally a Modifier, but the title constructor stores an ImageVector here for the last
     * branch to read.
     */
    val modifier: Any?
    val action: Any?
    val flag: Boolean
    /**
     * The main payload, which is a model, a label, a title or the card content, depending on
     * variant.
     */
    val value: Any?
    val changed: Int
    val defaults: Int

    /**
     * Variant 4: content is later cast to a composable ColumnScope lambda and passed as the card
     * body.
     */
    constructor(modifier: Modifier?, action: () -> Unit, flag: Boolean, content: Function3<*, *, *, *>, changed: Int, defaults: Int) {
        variant = 4
        this.modifier = modifier
        this.action = action
        this.flag = flag
        value = content
        this.changed = changed
        this.defaults = defaults
    }

    constructor(value: Any?, flag: Boolean, action: () -> Unit, modifier: Modifier?, changed: Int, defaults: Int, variant: Int) {
        this.variant = variant
        this.value = value
        this.flag = flag
        this.action = action
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Variant 7 reaches the else branch, which casts value, action and modifier back to String,
     * String and ImageVector.
     */
    constructor(title: String, subtitle: String, icon: ImageVector, flag: Boolean, changed: Int, defaults: Int) {
        variant = 7
        value = title
        action = subtitle
        modifier = icon
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    constructor(action: () -> Unit, label: String, modifier: Modifier?, flag: Boolean, changed: Int, defaults: Int) {
        variant = 2
        this.action = action
        value = label
        this.modifier = modifier
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Recomposes the composable chosen by variant with the captured arguments; a null modifier
     * takes the default.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // A null or non-Modifier value falls back to the empty Modifier; the else branch does not
        // use m.
        val m = modifier as? Modifier ?: Modifier
        when (variant) {
            0 -> ColorChip(value as CategoryColor, flag, action as () -> Unit, m)
            1 -> ChoiceScreen(value as CollectionWebTemplate, flag, action as () -> Unit, m)
            2 -> ActionButton(action as () -> Unit, value as String, m, flag)
            3 -> ListScreen(value as NavItem, flag, action as () -> Unit, m)
            4 -> UnifiedCards.unifiedCard(m, action as () -> Unit, flag, value as @Composable ColumnScope.() -> Unit)
            5 -> CategoryPicker(value as ExpenseCategory, flag, action as () -> Unit, m)
            6 -> customCategoryCard(value as CustomCategory, flag, action as () -> Unit, m)
            else -> IconTextRow(value as String, action as String, modifier as ImageVector, flag)
        }
    }
}
