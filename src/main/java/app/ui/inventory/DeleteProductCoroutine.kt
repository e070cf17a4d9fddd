/*
 * Deletes one product through the view model's repository and logs its name to analytics. While it
 * runs, the view model's shared loading and error states are set; any exception becomes an error
 * message and a crash report.
 */
package app.ui.inventory

class DeleteProductCoroutine(
    private val viewModel: InventoryViewModel,
    private val productId: String
) {
    suspend operator fun invoke() {
        try {
            viewModel.mutableIsLoading.value = true
            viewModel.mutableErrorMessage.value = null
            
            // Get product name for analytics before deleting
            val product = viewModel.inventoryRepository.getProductById(productId)
            val productName = product?.name ?: "Unknown"
            
            viewModel.inventoryRepository.deleteProduct(productId)
            viewModel.analyticsHelper.logProductDeleted(productName)
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = "Error al eliminar producto: ${e.message}"
            viewModel.crashlyticsHelper.recordException(e)
            viewModel.crashlyticsHelper.log("Error eliminando producto: $productId")
        } finally {
            // Runs after success and failure alike, so the loading flag is cleared even when
            // deletion throws.
            viewModel.mutableIsLoading.value = false
        }
    }
}
