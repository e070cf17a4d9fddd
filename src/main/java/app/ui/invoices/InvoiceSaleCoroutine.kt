/*
 * Creates the sale, saves the invoice copied with that sale's id, then reports the invoice id; a
 * throwing step skips the rest.
 */
package app.ui.invoices

import app.ui.sales.InvoiceRepository2
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Sale

suspend fun InvoiceSaleCoroutine(
    repository: InvoiceRepository2,
    sale: Sale,
    invoice: Invoice,
    viewModel: InvoiceViewModel,
    onCreated: (String) -> Unit
) {
    repository.createSale(sale)
    val updated = invoice.copy(saleId = sale.id)
    viewModel.saveInvoice(updated)
    onCreated(invoice.id)
}
