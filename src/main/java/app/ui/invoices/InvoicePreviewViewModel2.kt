/*
 * Generates an invoice's PDF with the invoice's own template and stored customer name, publishes
 * the resulting Uri through a state flow and logs a preview analytics event.
 */
package app.ui.invoices

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsHelper
import com.elveno.app.domain.model.Invoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Vista previa de una factura: genera su PDF con la plantilla de la factura. */
class InvoicePreviewViewModel2(private val analyticsHelper: AnalyticsHelper) : ViewModel() {
    private val _pdfUri = MutableStateFlow<Uri?>(null)
    val pdfUri: StateFlow<Uri?> = _pdfUri

    suspend fun generatePreview(context: Context, invoice: Invoice, businessInfo: BusinessInfo): Uri? {
        val uri = InvoicePdfGenerator.generatePdf(context, invoice, businessInfo, invoice.template, invoice.customerName)
        // The Uri is published and the event is logged even when generation failed and returned
        // null.
        _pdfUri.value = uri
        analyticsHelper.logEvent("invoice_preview", mapOf("invoice_id" to invoice.id, "template" to invoice.template.name))
        return uri
    }
}
