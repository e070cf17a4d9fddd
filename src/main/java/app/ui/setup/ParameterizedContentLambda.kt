package app.ui.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ParameterizedContentLambda(private val threshold: Double, private val changedFlags: Int, private val onClick: Function0<Unit>, private val onChange: Function1<Double, Unit>, private val enabled: Boolean, private val checked: Boolean) : Function2<Composer, Int, Unit> {
    /**
     * ConfirmDialog takes onChange before onClick, which is the reverse of the constructor order,
     * so keep this mapping when editing.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before being forwarded on recomposition.
        ConfirmDialog(threshold, onChange, onClick, enabled, checked, composer, updateChangedFlags(changedFlags or 1))
    }
}
