/*
 * Shows a message as a long snackbar, then clears the view model's error message.
 */
package app.ui.inventory

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class ShowSnackbarCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val viewModel: InventoryViewModel
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Long
        )
        // Reached only after the snackbar is dismissed or times out; cancellation skips it.
        viewModel.mutableErrorMessage.value = null
    }
}
