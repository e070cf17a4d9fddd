/*
 * Cancels the sale by id through the repository, with a fixed reason.
 */
package app.ui.sales

internal suspend fun cancelSaleTask(viewModel: SalesViewModel, saleId: String) { viewModel.salesRepository.cancelSale(saleId, "Anulación por error") }
