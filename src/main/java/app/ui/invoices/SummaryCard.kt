/*
 * Shares an invoice PDF through the system chooser, building it only when pdfUriState holds no Uri
 * and storing the result there so later calls reuse the same file.
 */
package app.ui.invoices

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Invoice

/** Genera el PDF de la factura si aún no existe y lo comparte. */
suspend fun shareInvoicePdf(
        context: Context,
        snackbarHostState: SnackbarHostState,
        pdfUriState: MutableState<Uri?>,
        invoice: Invoice,
        pdfRenderer: InvoicePdfRenderer,
        customerName: String
) {
    // A stored Uri skips generation; otherwise the invoice's own template and customerName are
    // passed to generateInvoicePdf.
    val uri = pdfUriState.value
            ?: generateInvoicePdf(context, invoice, pdfRenderer, invoice.template, customerName)
    pdfUriState.value = uri
    if (uri != null) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app the user picks read the content Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
                Intent.createChooser(shareIntent, "Compartir factura")
        )
    } else {
        // Reached only when nothing was stored and generation returned null.
        snackbarHostState.showSnackbar("No se pudo generar el PDF para compartir")
    }
}
