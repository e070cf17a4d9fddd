package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
) : (Composer, Int) -> Unit {

    /**
     * p2 is ignored; changed is OR'd with 1 and passed through updateChangedFlags, so each
     * re-invocation uses the flags captured when this object was built.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Every branch receives the two callbacks and modifier in the same positional order; only
        // the target differs.
        when (mode) {

            0 -> {
                CalculatorSectionOneAction(
                    onAction,
                    onSecondaryAction,
                    modifier,
                    p1,
                    updateChangedFlags((changed or 1)),
                    flags
                )
            }

            1 -> {
                CollectionItemAction(
                    onAction,
                    onSecondaryAction,
                    modifier,
                    p1,
                    updateChangedFlags((changed or 1)),
                    flags
                )
            }

            else -> {
                // Any mode other than 0 or 1 reaches ProductTileAction.
                ProductTileAction(
                    onAction,
                    onSecondaryAction,
                    modifier,
                    p1,
                    updateChangedFlags((changed or 1)),
                    flags
                )
            }
        }
    }
}
