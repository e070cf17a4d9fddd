/*
 * Gets a PDF for the invoice, either the one cached in pdfUri or a newly generated one. It writes
 * the result back to pdfUri, then opens a system chooser to send the file as a PDF attachment.
 */
package app.ui.invoices

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Invoice

internal class ShareInvoicePdf(
    private val context: Context,
    private val invoice: Invoice,
    private val exporter: InvoiceState,
    private val companyName: String,
    private val pdfUri: MutableState<Uri?>,
) {
    suspend operator fun invoke() {
        // The PDF is generated only while pdfUri is null. Later shares reuse the first file until
        // the caller clears pdfUri.
        val uri = pdfUri.value ?: InvoicePdfGenerator.generatePdf(
            context, invoice, exporter, invoice.template, companyName,
        )
        // A null result is stored as well, and nothing is shared.
        pdfUri.value = uri
        uri?.let {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, it)
                // Lets the app picked in the chooser read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, "Compartir factura"))
        }
    }
}
