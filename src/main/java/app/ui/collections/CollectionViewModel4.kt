package app.ui.collections

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CollectionResponseRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.SalesRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Registra como venta el pedido que un cliente hizo desde el portal ("Guardar Venta"): los precios
 * son los de venta actuales y la venta descuenta el stock.
 */
class CollectionViewModel4(
    private val responseRepository: CollectionResponseRepository,
    private val authRepository: AuthRepository,
    private val salesRepository: SalesRepository,
    private val inventoryRepository: InventoryRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val crashlyticsHelper: CrashlyticsHelper
) : ViewModel() {
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message

    suspend fun saveSaleFromOrder(responseId: String): Result<Sale> = try {
        val order = responseRepository.getResponseById(responseId) ?: error("Pedido no encontrado")
        val items = order.items.filterValues { it.quantity > 0 }.map { (productId, item) ->
            val product = inventoryRepository.getProductById(productId) ?: error("Producto no encontrado: $productId")
            SaleItem(product.id, product.name, item.quantity, product.salePrice)
        }
        if (items.isEmpty()) error("El pedido no tiene productos")
        val sale = Sale(id = UUID.randomUUID().toString(), customerId = order.customerId, items = items,
            total = items.sumOf { it.lineTotal }, paymentMethod = PaymentMethod.CASH,
            note = "Pedido ${order.id}", customerName = order.clientName.ifBlank { null })
        salesRepository.createSale(sale)
        analyticsHelper.logEvent("sale_from_order", mapOf("order_id" to order.id, "total" to sale.total))
        _message.value = "Venta guardada"
        Result.success(sale)
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        _message.value = "Error al guardar venta: ${e.message}"
        Result.failure(e)
    }
}
