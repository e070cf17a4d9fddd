/*
 * Packages one mutation of a shared MutableState as a plain callback. `invoke` delegates to
 * `update`, which picks the change by `actionId`. The change may toggle a Boolean, reset to null,
 * an empty string or a fixed Boolean, set an OrderStatus, decrement a count, or flip a "none"
 * marker. The state must already hold the type its action expects, because the toggles and the
 * decrement cast the current value first.
 */
package app.ui.calculators

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.OrderStatus

/** Applies the state change selected by [actionId] to [state]. */
class StateUpdater(
    private val state: MutableState<Any?>,
    private val actionId: Int
) : () -> Unit {
    /**
     * Lets the instance be passed anywhere a `() -> Unit` is expected, such as a click handler.
     */
    override fun invoke() {
        update()
    }

    fun update() {
        when (actionId) {
            // Actions 0–3, 18, 20 and 24 toggle the value. A null or non-Boolean value makes the
            // cast throw instead of defaulting.
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = !(state.value as Boolean)
            3 -> state.value = !(state.value as Boolean)
            4 -> state.value = null
            5 -> state.value = OrderStatus.APPROVED
            6 -> state.value = OrderStatus.IN_PRODUCTION
            7 -> state.value = OrderStatus.READY_FOR_DELIVERY
            8 -> state.value = OrderStatus.DELIVERED
            9 -> state.value = OrderStatus.CANCELLED
            10 -> state.value = ""
            11 -> state.value = null
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = null
            15 -> state.value = false
            16 -> state.value = null
            // The decrement is floored at zero: 3 becomes 2, and 0 stays 0. Any Number is accepted
            // and stored back as an Int, so 5L becomes 4.
            17 -> state.value = ((state.value as Number).toInt() - 1).coerceAtLeast(0)
            18 -> state.value = !(state.value as Boolean)
            19 -> state.value = ""
            20 -> state.value = !(state.value as Boolean)
            21 -> state.value = null
            22 -> state.value = true
            23 -> state.value = ""
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = null
            // "none" becomes null, while null or any other string becomes "none".
            26 -> state.value = if ((state.value as String?) == "none") null else "none"
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = true
        }
    }
}
