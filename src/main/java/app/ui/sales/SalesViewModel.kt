package app.ui.sales

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.analytics.PerformanceHelper
import app.ui.invoices.InvoiceSettingsStore
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Ventas: lista, registro (descuenta stock), edición, anulación y factura de una venta guardada.
 */
class SalesViewModel(
    val salesRepository: SalesRepository,
    val inventoryRepository: InventoryRepository,
    val invoiceRepository: InvoiceRepository,
    val analyticsHelper: AnalyticsHelper,
    val crashlyticsHelper: CrashlyticsHelper,
    val performanceHelper: PerformanceHelper
) : ViewModel() {
    val products: StateFlow<List<Product>> = inventoryRepository.getAllProducts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val sales: StateFlow<List<Sale>> = salesRepository.getAllSales()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Los ítems nuevos llegan sin nombre; se toma del producto
    private suspend fun named(items: List<SaleItem>) = items.map { item ->
        if (item.productName.isNotBlank()) item
        else item.copy(productName = inventoryRepository.getProductById(item.productId)?.name.orEmpty())
    }

    /** Guarda la venta y devuelve su id; null si falló (p. ej. stock insuficiente). */
    suspend fun recordSale(items: List<SaleItem>, customerId: String?, customerName: String?, paymentMethod: PaymentMethod, total: Double): String? {
        val sale = Sale(id = UUID.randomUUID().toString(), customerId = customerId, items = named(items), total = total,
            paymentMethod = paymentMethod, customerName = customerName)
        return runSaleAction(sale).getOrNull()?.id
    }

    suspend fun runSaleAction(sale: Sale): Result<Sale?> {
        val trace = performanceHelper.startTrace("record_sale")
        return try {
            trace.putAttribute("items", sale.items.size.toString())
            salesRepository.createSale(sale)
            analyticsHelper.logEvent("sale_recorded", mapOf("total" to sale.total, "payment_method" to sale.paymentMethod.name))
            Result.success(sale)
        } catch (e: Exception) {
            crashlyticsHelper.recordException(e)
            crashlyticsHelper.log("Error registrando venta: ${sale.id}")
            Result.failure(e)
        } finally {
            performanceHelper.stopTrace(trace)
        }
    }

    suspend fun updateSale(existing: Sale, items: List<SaleItem>, customerId: String?, customerName: String?, paymentMethod: PaymentMethod, total: Double) {
        try {
            salesRepository.updateSale(existing.copy(items = named(items), customerId = customerId, customerName = customerName,
                paymentMethod = paymentMethod, total = total))
        } catch (e: Exception) {
            crashlyticsHelper.recordException(e)
            throw e
        }
    }

    /** La venta se anula (vuelve su stock) y deja de mostrarse en la lista de activas. */
    fun deleteSale(saleId: String) {
        viewModelScope.launch {
            try { cancelSaleTask(this@SalesViewModel, saleId) } catch (e: Exception) { crashlyticsHelper.recordException(e) }
        }
    }

    /** Crea la factura de una venta guardada; reintenta el guardado hasta tres veces. */
    suspend fun createInvoice(saleId: String): Result<Invoice> {
        val trace = performanceHelper.startTrace("create_invoice")
        return try {
            val sale = salesRepository.getAllSales().first().find { it.id == saleId } ?: error("Venta no encontrada")
            // Neto, IVA y total como la venta los muestra
            val totals = pricing.calculateSaleTotals(sale.items, InvoiceSettingsStore.settings.value.taxEnabled)
            val invoice = Invoice(
                id = UUID.randomUUID().toString(),
                // One past the highest number in use, so a delete never makes a number repeat
                number = "F-%05d".format((invoiceRepository.getInvoices().first().mapNotNull { it.number.removePrefix("F-").toIntOrNull() }.maxOrNull() ?: 0) + 1),
                saleId = sale.id, customerId = sale.customerId, customerName = sale.customerName,
                items = sale.items.map { InvoiceItem(it.productName, it.productName, it.unitPrice, it.quantity, productId = it.productId) },
                subtotal = totals.subtotal, tax = totals.tax, total = sale.total,
                template = InvoiceSettingsStore.settings.value.defaultTemplate
            )
            var attempts = 0
            while (true) {
                try { invoiceRepository.addInvoice(invoice); break } catch (e: Exception) { if (++attempts >= 3) throw e }
            }
            analyticsHelper.logEvent("invoice_created", mapOf("sale_id" to saleId, "total" to invoice.total))
            Result.success(invoice)
        } catch (e: Exception) {
            crashlyticsHelper.recordException(e)
            Result.failure(e)
        } finally {
            performanceHelper.stopTrace(trace)
        }
    }
}
