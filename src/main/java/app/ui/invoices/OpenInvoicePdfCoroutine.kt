/*
 * Generates the invoice PDF with the invoice's own template and publishes the resulting Uri, or
 * null, to uriState. A null Uri shows an error snackbar. Otherwise the system is asked to show the
 * PDF in a viewer, with read permission granted on the Uri.
 */
package app.ui.invoices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Invoice

suspend fun OpenInvoicePdfCoroutine(context: Context, snackbarHost: SnackbarHostState, uriState: MutableState<Uri?>, invoice: Invoice, businessInfo: BusinessInfo, customerName: String) {
    val uri = InvoicePdfGenerator.generatePdf(context, invoice, businessInfo, invoice.template, customerName)
    uriState.value = uri
    if (uri == null) {
        snackbarHost.showSnackbar("Error al generar el PDF")
    } else {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no viewer installed, the user is told the file was saved, and the exception
            // does not propagate.
            snackbarHost.showSnackbar("No hay app para abrir PDF. Archivo guardado.")
        }
    }
}
