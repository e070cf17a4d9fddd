/*
 * A no-argument callback whose behaviour is picked by action: raise an integer state up to limit,
 * set a state to limit, or remove a customer by index from the initial setup view model's state.
 * The meaning of target and limit depends on action; the secondary constructor uses limit as the
 * index with action 2.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableState
import app.ui.inventory.getStateInt
import app.ui.setup.InitialSetupViewModel

/**
 * Parameterized callback for state actions
 */
internal class ParameterizedStateActions(
    private val limit: Int,
    private val target: Any,
    private val action: Int
) : () -> Unit {

    /** Constructor for customer removal from InitialSetupViewModel */
    constructor(
        viewModel: InitialSetupViewModel,
        index: Int
    ) : this(index, viewModel, 2)

    override fun invoke() {
        when (action) {
            0 -> { // Increment while below limit
                val state = target as MutableState<Any?>
                val current = getStateInt(state)
                // With limit 5, a state at 4 becomes 5 and further calls leave it at 5.
                if (current < limit) {
                    state.value = (state.value as Number).toInt() + 1
                }
            }

            1 -> { // Set value
                val state = target as MutableState<Any?>
                state.value = limit
            }

            else -> { // Remove the customer at index `limit` from the setup state
                val viewModel = target as InitialSetupViewModel
                val uiState = viewModel.uiState
                val customers = uiState.value.customers.toMutableList()
                // An out-of-range index leaves the state untouched.
                if (limit in customers.indices) {
                    customers.removeAt(limit)
                    uiState.value = uiState.value.copy(customers = customers)
                }
            }
        }
    }
}
