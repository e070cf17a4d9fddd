package app.ui.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.SaleRow

/** Restart lambda for [ColorSelector] (variant 0) or [SaleRow]. */
class ComposeWrapper(
    val value: String,
    val onChange: (String) -> Unit,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int,
    val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * flags is ignored; changed or 1 forces the restarted call to recompose with the captured
     * value and onChange.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> ColorSelector(value, onChange, modifier, composer, updateChangedFlags(changed or 1), defaults)
            else -> SaleRow(value, onChange, modifier, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
