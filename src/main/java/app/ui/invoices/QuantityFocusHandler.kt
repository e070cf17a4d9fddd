/*
 * Acts only when the quantity field loses focus: it clears focused, rewrites the text as its
 * parsed integer, reports that value and hides the soft keyboard. Empty or non-numeric text such
 * as "" or "abc" becomes "0", and onValueChange receives 0.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class QuantityFocusHandler(
    private val textState: MutableState<String>,
    private val onValueChange: (Int) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focused: MutableState<Boolean>,
    private val mode: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            focused.value = false
            val value = textState.value.toIntOrNull() ?: 0
            textState.value = value.toString()
            // Any mode other than 0 never reports negative values
            onValueChange(if (mode == 0) value else value.coerceAtLeast(0))
            keyboardController?.hide()
        }
    }
}
