package app.ui.callbacks

import androidx.compose.runtime.MutableState
import app.ui.inventory.getStateInt

/**
 * Generic state-based callback that updates a state value.
 * Used for simple actions like decrementing, toggling and setting fixed values.
 */
internal class StateActions(
    private val state: MutableState<Any?>,
    private val action: Int
) : () -> Unit {
    /**
     * The meaning of each action code comes only from this switch, so a code's effect changes for
     * every caller that passes it.
     */
    override fun invoke() {
        when (action) {
            0 -> { // Decrement if greater than 0
                val current = getStateInt(state)
                if (current > 0) {
                    // The cast assumes the state holds a number whenever the count is positive,
                    // and a value at or below 0 is left unchanged.
                    state.value = (state.value as Number).toInt() - 1
                }
            }
            1 -> { // Toggle
                // The cast throws on a null or non-Boolean value, so this code needs a state that
                // already holds a Boolean.
                state.value = !(state.value as Boolean)
            }
            2, 3, 7 -> { // Clear
                state.value = null
            }
            4 -> { // Toggle
                state.value = !(state.value as Boolean)
            }
            5, 6, 13, 14, 17, 19, 20, 25, 27 -> { // Reset to false
                state.value = false
            }
            8, 28 -> { // Today
                state.value = "TODAY"
            }
            9 -> { // Week
                state.value = "WEEK"
            }
            10 -> { // Month
                state.value = "MONTH"
            }
            11 -> { // All
                state.value = "ALL"
            }
            12, 16, 18, 21, 22, 26 -> { // Set to true
                state.value = true
            }
            15 -> { // Decrement if greater than 0
                // Same guard as code 0.
                if (getStateInt(state) > 0) {
                    state.value = (state.value as Number).toInt() - 1
                }
            }
            23 -> { // Wildcard
                state.value = "*"
            }
            24 -> { // Decrement, not below 0
                // The stored value drops by one with a floor of 0, so 0 stays 0 and 3 becomes 2,
                // while a negative value is raised to 0.
                val current = (state.value as Number).toInt() - 1
                state.value = current.coerceAtLeast(0)
            }
            else -> { // Week
                state.value = "WEEK"
            }
        }
    }
}
