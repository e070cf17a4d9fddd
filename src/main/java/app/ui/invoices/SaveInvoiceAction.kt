/*
 * Builds an Invoice from the current form values and, when its lines match known products, a cash
 * Sale saved together with it through the repository. Each invoke call does this work once. The
 * saving, the view model update and onDone run in a coroutine on the given scope, and onDone
 * receives the invoice only after the earlier steps complete.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.tax.InsufficientStockException
import app.tax.SaleCalculator
import app.ui.components.MessageViewModel
import app.ui.sales.InvoiceRepository
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.InvoiceTemplateType
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Acción para guardar la factura y generar la venta
 */
internal class SaveInvoiceAction(
    private val items: List<InvoiceItem>,
    private val subtotal: Double,
    private val tax: Double,
    private val total: Double,
    private val template: InvoiceTemplateType,
    private val taxIncluded: Boolean,
    private val scope: CoroutineScope,
    private val customerName: MutableState<String>,
    private val customerId: String?,
    private val notes: MutableState<String>,
    private val products: State<List<Product>>,
    private val repository: InvoiceRepository,
    private val viewModel: InvoiceViewModel,
    private val messenger: MessageViewModel,
    private val onDone: (Invoice) -> Unit
) : () -> Unit {
    override fun invoke() {
        // An empty item list does nothing: no invoice, no message and no onDone call.
        if (items.isEmpty()) return
        // One local timestamp in the system time zone feeds the invoice number and the dates of
        // both the invoice and the sale.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // The fields are zero-padded as year, month, day, then hour and minute, so hour 9 and
        // minute 5 end the number with "-0905". The number resolves only to the minute.
        val number = "INV-" + "%04d%02d%02d-%02d%02d".format(
            now.year, now.monthNumber, now.dayOfMonth, now.hour, now.minute
        )
        // Blank notes are stored as null, here and in the sale.
        val invoice = Invoice(
            id = UUID.randomUUID().toString(),
            number = number,
            customerId = customerId,
            customerName = customerName.value,
            items = items,
            subtotal = subtotal,
            tax = tax,
            total = total,
            date = now,
            template = template,
            notes = notes.value.ifBlank { null }
        )

        // Mapear a venta
        val saleItems = items.mapNotNull { item ->
            products.value.find { it.name == item.description }?.let { p ->
                SaleItem(
                    productId = p.id,
                    productName = p.name,
                    quantity = item.quantity,
                    unitPrice = item.unitPrice
                )
            }
        }
        // Items match products only when the product name exactly equals the item description.
        // Unmatched items stay on the invoice but are left out of the sale. The sale total comes
        // from SaleCalculator rather than from the total passed in, and the payment method is
        // fixed to CASH.
        if (saleItems.isNotEmpty()) {
            val breakdown = SaleCalculator.calculate(saleItems, taxIncluded)
            val sale = Sale(
                id = UUID.randomUUID().toString(),
                customerId = customerId,
                customerName = customerName.value,
                items = saleItems,
                total = breakdown.total,
                date = now,
                paymentMethod = PaymentMethod.CASH,
                note = notes.value.ifBlank { null }
            )
            // If saving throws, addInvoice and onDone do not run; a stock shortfall stores nothing and says why.
            scope.launch {
                try {
                    repository.saveInvoiceAndSale(invoice, sale)
                } catch (e: InsufficientStockException) {
                    messenger.showError("⚠️ Stock insuficiente: ${e.productName}\nSolicitado: ${e.requested}, Disponible: ${e.available}")
                    return@launch
                }
                viewModel.addInvoice(invoice)
                onDone(invoice)
            }
            // Returning here keeps the invoice-only path below from also running.
            return
        }

        // When no item matched a product, the repository is not called, and the invoice goes only
        // to the view model.
        scope.launch {
            viewModel.addInvoice(invoice)
            onDone(invoice)
        }
    }
}
