/*
 * Wraps one of six composables as a stored no-argument composable lambda, choosing it by an
 * integer and passing its constructor fields by position. `content` and `extra` are untyped and
 * are cast differently in each branch, so each variant must be built with arguments of the
 * matching types, or composition throws when the cast fails.
 */
package app.ui.calculators

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.categories.CustomCategoryViewModel
import app.ui.categories.FilterDropdown
import app.ui.components.EmptyLists
import app.ui.components.ListScreen
import app.ui.dashboard.InspirationTipCard
import app.ui.settings.SettingsActionButton
import androidx.compose.ui.graphics.vector.ImageVector
import com.elveno.app.domain.model.InspirationTip
import com.elveno.app.domain.model.TimeOfDay

/** Calls the composable selected by [variant] again with the captured arguments. */
class ComposableWrapper(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: Any?,
    private val extra: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any variant other than 0 to 4, including negatives, falls through to the settings
        // button.
        when (variant) {
            // `enabled` means "selected" here, so ComposableWrapper(0, click, Modifier, true, "A",
            // "B") draws ModeButton titled A, subtitled B, selected.
            0 -> ModeButton(title = content as String, subtitle = extra as String, selected = enabled, onClick = onClick, modifier = modifier)
            // Function-type casts check only that the value is a function, because generic
            // parameters are erased at runtime.
            1 -> FilterDropdown(onClick, modifier, enabled, content as (Any?) -> Unit, extra as CustomCategoryViewModel)
            2 -> EmptyLists(enabled, onClick, content as () -> Unit, extra as () -> Unit, modifier)
            3 -> ListScreen(enabled, onClick, extra as (Any?) -> Unit, content as String, modifier)
            4 -> InspirationTipCard(content as InspirationTip, extra as TimeOfDay, enabled, onClick, modifier)
            else -> SettingsActionButton(content as String, extra as ImageVector, onClick, modifier, enabled)
        }
    }
}
