/*
 * Deletes the invoice with the stored id through the view model's repository.
 */
package app.ui.invoices

internal class DeleteInvoice(
    private val viewModel: InvoiceListViewModel,
    private val invoiceId: String,
) {
    suspend operator fun invoke() {
        viewModel.invoiceRepository.deleteInvoice(invoiceId)
    }
}
