/*
 * Fetches a portal token for the customer and builds the portal URL from it. It copies the URL to
 * the clipboard, opens a share chooser with it, and reports the result in a snackbar.
 */
package app.ui.collections

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.compose.material3.SnackbarHostState

import com.elveno.app.domain.model.Collection

internal suspend fun CopyPortalLinkAction(viewModel: CollectionViewModel, customerId: String, context: Context, snackbarHostState: SnackbarHostState, collection: Collection) {
    // An exception at any step skips the later ones and shows "Error:" with its message. The
    // clipboard copy comes before the share, so it stays even if the chooser launch throws.
    try {
        val token = viewModel.fetchPortalToken(customerId)
        val url = viewModel.customerTokenService.generatePortalUrl(token)
        val cb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Portal del Cliente", url)
        cb.setPrimaryClip(clip)
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url); putExtra(Intent.EXTRA_SUBJECT, "Portal del Cliente - ${collection.name}")
        }, "Compartir portal del cliente"))
        snackbarHostState.showSnackbar("Link del portal copiado al portapapeles")
    } catch (ex: Exception) { snackbarHostState.showSnackbar("Error: ${ex.message}") }
}
