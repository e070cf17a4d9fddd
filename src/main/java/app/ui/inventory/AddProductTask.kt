package app.ui.inventory

import com.google.firebase.perf.metrics.Trace
import com.elveno.app.domain.model.Product

/**
 * Helper class que representa una tarea suspend para agregar un producto
 * con trazas de rendimiento y validaciones de negocio.
 */
internal class AddProductTask(
    private val viewModel: InventoryViewModel,
    private val product: Product,
) {
    suspend operator fun invoke() {
        // 🟢 Iniciar Trace para medir rendimiento de la operación
        val trace: Trace = viewModel.performanceHelper.startTrace("product_list_load")

        // Loading is set and the old error is cleared before any work. The finally block always
        // resets loading, whether the limit check returns early, the save succeeds or it throws.
        try {
            viewModel._isLoading.value = true
            viewModel._errorMessage.value = null

            // Atributos útiles para análisis de rendimiento
            trace.putAttribute("operation", "add_product")
            // The product name is sent as a trace attribute, so each trace records which product
            // was added.
            trace.putAttribute("product_name", product.name)

            // Validar límite de productos
            val limitCheckResult = viewModel.usageLimitsService.checkProductLimit()

            if (!limitCheckResult.canAdd) {
                viewModel._errorMessage.value = limitCheckResult.message
                    ?: "Has alcanzado el límite de productos permitidos."
                // The early return skips the repository save and the analytics call, but the
                // finally block still stops the trace.
                return
            }

            // Guardar producto en el repositorio
            viewModel.inventoryRepository.addProduct(product)

            // 🟢 Log en Analytics
            viewModel.analyticsHelper.logProductAdded(
                product.name,
                product.customCategoryId,
            )

            // Métrica personalizada de productos agregados
            trace.incrementMetric("product_count", 1)
        } catch (e: Exception) {
            // Any exception from the limit check, the save or analytics lands here. The user sees
            // its message, and the exception is still sent to Crashlytics.
            viewModel._errorMessage.value = "Error al agregar producto: ${e.message}"

            // 🔴 Enviar excepción a Crashlytics
            viewModel.crashlyticsHelper.recordException(e)
            viewModel.crashlyticsHelper.log("Error agregando producto: ${product.name}")
        } finally {
            viewModel._isLoading.value = false
            // 🟢 Detener Trace
            viewModel.performanceHelper.stopTrace(trace)
        }
    }
}
