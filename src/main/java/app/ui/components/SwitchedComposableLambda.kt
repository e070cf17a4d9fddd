package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

class SwitchedComposableLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val changedBits: Int,
    val extraBits: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    constructor(
        enabled: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        changedBits: Int,
        extraBits: Int
    ) : this(onClick, modifier, enabled, changedBits, extraBits, 2)

    // Restarts the composable selected by kind
    override fun invoke(composer: Composer, changed: Int) {
        // kind 0 and 1 pick a button style; every other value, including 2 from the secondary
        // constructor, restarts the toggle button.
        when (kind) {
            // Setting bit 1 forces the restarted call to recompose instead of skipping with the
            // stored flags.
            0 -> ButtonComposables.primaryButton(RecomposeScopeImplKt.updateChangedFlags(changedBits or 1), extraBits, composer, modifier, onClick, enabled)
            1 -> ButtonComposables.secondaryButton(RecomposeScopeImplKt.updateChangedFlags(changedBits or 1), extraBits, composer, modifier, onClick, enabled)
            else -> ToggleComposables.toggleButton(RecomposeScopeImplKt.updateChangedFlags(changedBits or 1), extraBits, composer, modifier, onClick, enabled)
        }
    }
}
