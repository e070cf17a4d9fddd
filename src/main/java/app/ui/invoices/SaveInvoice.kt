/*
 * Adds the given invoice through the view model's repository; the class is visible only inside
 * this file.
 */
package app.ui.invoices

import com.elveno.app.domain.model.Invoice

private class SaveInvoice(
    private val viewModel: InvoiceListViewModel,
    private val invoice: Invoice,
) {
    suspend operator fun invoke() {
        viewModel.invoiceRepository.addInvoice(invoice)
    }
}
