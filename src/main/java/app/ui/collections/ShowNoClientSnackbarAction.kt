/*
 * Shows the fixed no-associated-customer message and suspends until the snackbar is dismissed or
 * times out.
 */
package app.ui.collections

import androidx.compose.material3.SnackbarHostState

class ShowNoClientSnackbarAction(
    private val snackbarHostState: SnackbarHostState
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("No hay cliente asociado a esta colección")
    }
}
