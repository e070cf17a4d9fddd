/*
 * Keeps typed text to digits only, stores it and marks it valid, then reports the parsed amount
 * through onAmountChange, or 0 when the field is cleared.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState

internal class DigitsOnlyInputHandler(
    private val text: MutableState<String>,
    private val valid: MutableState<Boolean>,
    private val onAmountChange: (Int) -> Unit,
    private val mode: Int,
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        val filtered = newValue.filter { it.isDigit() }
        // A digit string too long for Int fails toIntOrNull, so that edit is dropped and text
        // keeps its previous value; for example, "12a3" becomes "123" and reports 123.
        if (filtered.isEmpty() || filtered.toIntOrNull() != null) {
            text.value = filtered
            valid.value = true
            if (filtered.isNotEmpty()) {
                if (mode == 0) {
                    filtered.toIntOrNull()?.let(onAmountChange)
                } else {
                    filtered.toIntOrNull()?.let { onAmountChange(it.coerceAtLeast(0)) }
                }
            } else {
                onAmountChange(0)
            }
        }
    }
}
