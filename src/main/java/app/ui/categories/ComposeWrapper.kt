package app.ui.categories

import androidx.compose.runtime.Composable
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
) : @Composable () -> Unit {
    /**
     * Recomposes the selected composable with the captured value and onChange; a null modifier
     * takes the default.
     */
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> ColorSelector(value, onChange, modifier ?: Modifier)
            else -> SaleRow(value, onChange, modifier ?: Modifier)
        }
    }
}
