/*
 * Stores onClick, modifier and enabled, and when invoked as a composable calls one of three button
 * composables chosen by kind: 0 primary, 1 secondary, any other value toggle.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SwitchedComposableLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val changedBits: Int,
    val extraBits: Int,
    val kind: Int
) : @Composable () -> Unit {
    /**
     * Fixes kind to 2, so every object built through this constructor draws the toggle button.
     */
    constructor(
        enabled: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        changedBits: Int,
        extraBits: Int
    ) : this(onClick, modifier, enabled, changedBits, extraBits, 2)

    // Restarts the composable selected by kind
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ButtonComposables.primaryButton(modifier, onClick, enabled)
            1 -> ButtonComposables.secondaryButton(modifier, onClick, enabled)
            else -> ToggleComposables.toggleButton(modifier, onClick, enabled)
        }
    }
}
