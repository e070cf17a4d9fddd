/*
 * Puts three action-style composables behind one composable lambda object, so a caller passes a
 * single value and the mode field picks the target. Each branch gets the same two callbacks and
 * modifier in the same order.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.collections.CollectionItemAction
import app.ui.composables.ProductTileAction

// Re-invokes one of several composables, selected by [mode], with updated change flags.
class SwitchingActionLambda(
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val flags: Int,
    val mode: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only 0 and 1 are matched explicitly, so any other mode, such as 2 or -1, falls through
        // to ProductTileAction.
        when (mode) {

            0 -> {
                CalculatorSectionOneAction(
                    onAction,
                    onSecondaryAction,
                    modifier
                )
            }

            1 -> {
                CollectionItemAction(
                    onAction,
                    onSecondaryAction,
                    modifier
                )
            }

            else -> {
                ProductTileAction(
                    onAction,
                    onSecondaryAction,
                    modifier
                )
            }
        }
    }
}
