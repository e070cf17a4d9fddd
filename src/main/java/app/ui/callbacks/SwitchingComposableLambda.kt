/*
 * Puts four composables behind one composable lambda object, picking the target by mode and
 * passing it an enabled flag, two callbacks and a modifier. The secondary constructor fixes mode
 * to 1, so objects built with it always show ActionButton.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v6.CollectionItem
import app.ui.components.ActionButton
import app.ui.composables.ProductTile

// Re-invokes one of several composables, selected by [mode], with updated change flags.
class SwitchingComposableLambda(
    val enabled: Boolean,
    val onAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val flags: Int,
    val mode: Int
) : @Composable () -> Unit {

    /**
     * Here enabled comes after modifier, unlike the primary constructor, so positional calls must
     * follow this order.
     */
    constructor(
        onAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        changed: Int,
        flags: Int,
    ) : this(
        mode = 1,
        onAction = onAction,
        onSecondaryAction = onSecondaryAction,
        modifier = modifier,
        enabled = enabled,
        changed = changed,
        flags = flags,
    )

    @Composable
    override fun invoke() {
        // The callbacks take a different role in each branch: onAction becomes onCalculate, the
        // first ActionButton argument, onRemove or onClick, and onSecondaryAction becomes onShare,
        // the second argument, onClick or onLongClick. Any mode other than 0, 1 or 2 reaches
        // ProductTile.
        when (mode) {
            0 -> {
                CalculatorSectionOne(onCalculate = onAction, modifier = modifier, onShare = onSecondaryAction, canCalculate = enabled)
            }

            1 -> {
                ActionButton(modifier, onAction, onSecondaryAction, enabled)
            }

            2 -> {

                CollectionItem(onRemove = onAction, onClick = onSecondaryAction, modifier = modifier, enabled = enabled)
            }

            else -> {

                ProductTile(onClick = onAction, onLongClick = onSecondaryAction, enabled = enabled, modifier = modifier)
            }
        }
    }
}
