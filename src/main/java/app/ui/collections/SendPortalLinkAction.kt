/*
 * Opens a customer's portal outside the app. It gets or creates a token through the view model,
 * builds the portal URL and starts an ACTION_VIEW intent. Any exception, including one from
 * startActivity, is shown in a snackbar.
 */
package app.ui.collections

import android.net.Uri
import androidx.compose.material3.SnackbarHostState

suspend fun sendPortalLink(
    viewModel: CollectionViewModel,
    customerId: String,
    context: android.content.Context,
    snackbarHostState: SnackbarHostState
) {
    try {
        // Buscar cliente existente o generar token
        val token = viewModel.fetchPortalToken(customerId)
        val url = viewModel.tokenService.generatePortalUrl(token)
        val intent = android.content.Intent(
            android.content.Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        context.startActivity(intent)
    } catch (e: Exception) {
        snackbarHostState.showSnackbar("Error: ${e.message}")
    }
}
