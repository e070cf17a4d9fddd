/*
 * Shows, as a snackbar host, whatever snackbars are posted to the given state.
 */
package app.ui.collections

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
private fun SnackbarHostSlot(
    statusSnackbarHostState: SnackbarHostState
) {
    SnackbarHost(statusSnackbarHostState)
}
