/*
 * Saves the invoice via the view model and reports its id once that returns.
 */
package app.ui.invoices

import com.elveno.app.domain.model.Invoice

suspend fun SaveInvoiceCoroutine(
    viewModel: InvoiceViewModel,
    invoice: Invoice,
    onResult: (String) -> Unit
) {
            viewModel.saveInvoice(invoice)
            onResult(invoice.id)
}
