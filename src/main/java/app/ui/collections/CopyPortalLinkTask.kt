/*
 * Creates a portal token from the given token through the view model, turns it into a portal URL,
 * copies that URL to the system clipboard as plain text, and reports the result in a snackbar.
 */
package app.ui.collections

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.SnackbarHostState

suspend fun CopyPortalLinkTask(
    service: CollectionViewModel3,
    token: String,
    context: Context,
    snackbarHostState: SnackbarHostState,
) {
    try {
        val portalToken = service.createPortalToken(token)
        val portalUrl = service.customerTokenService.generatePortalUrl(portalToken)
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Portal del Cliente",
            portalUrl))
        snackbarHostState.showSnackbar("Link del portal copiado")
    } catch (e: Exception) {
        // Any exception from token creation, URL building or the clipboard ends up here, and a
        // null message shows as "Error: null".
        snackbarHostState.showSnackbar("Error: ${e.message}")
    }
}
