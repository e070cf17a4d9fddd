/*
 * Writes an incoming input value into a shared state, converting it by index into a set, a
 * boolean, a Float or a Double, and into text for every other index.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState

/**
 * Actualiza un estado según el índice; los textos pasan por invoke(String).
 */
internal class InputChangeHandler(
    private val index: Int,
    private val state: MutableState<Any>
) : (Any?) -> Unit {
    fun invoke(value: String) {
        state.value = value
    }

    override fun invoke(value: Any?) {
        when (index) {
            1 -> state.value = value as Set<*>
            4 -> state.value = value as Boolean
            7, 8 -> state.value = (value as Number).toFloat()
            // Any other index casts the value to String, so a null or non-string value there
            // throws.
            10, 11 -> state.value = (value as Number).toDouble()
            else -> this.invoke(value as String)
        }
    }
}
