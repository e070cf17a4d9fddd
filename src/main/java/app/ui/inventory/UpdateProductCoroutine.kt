/*
 * Runs one product update through the view model's repository, raising the loading flag around it
 * and reporting any failure through the error message and crash reporting.
 */
package app.ui.inventory

import app.analytics.AnalyticsHelper
import com.elveno.app.domain.model.Product

class UpdateProductCoroutine(
    val viewModel: InventoryViewModel,
    val product: Product
) {

    suspend operator fun invoke() {
        try {
            viewModel.mutableIsLoading.value = true
            // Clears any earlier error first, so a successful update leaves no stale message.
            viewModel.mutableErrorMessage.value = null
            viewModel.inventoryRepository.updateProduct(product)
            // Log analytics event
            AnalyticsHelper.logEvent("product_updated", mapOf(
                "product_name" to product.name
            ))
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = "Error al actualizar producto: ${e.message}"
            viewModel.crashlyticsHelper.recordException(e)
            viewModel.crashlyticsHelper.log("Error actualizando producto: ${product.name}")
        } finally {
            // Runs on success and failure alike.
            viewModel.mutableIsLoading.value = false
        }
    }
}
