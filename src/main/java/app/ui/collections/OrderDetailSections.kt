package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.Product

// Secciones del detalle de un pedido (OrderDetailScreen)

@Composable
private fun OrderSection(title: String, lines: List<String>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        lines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
fun OrderHeaderContent(order: CollectionResponse) = OrderSection(
    "Cliente",
    listOfNotNull(
        order.clientName, order.clientEmail.ifBlank { null }, order.clientPhone.ifBlank { null },
        "Entrega: ${order.deliveryMethod}", order.address?.let { "Dirección: $it" },
        order.desiredDate?.let { "Fecha deseada: $it" }, if (order.urgent) "Urgente" else null,
        "Estado: ${order.status.displayName}"
    )
)

/** Un producto que ya no está en el inventario se muestra por su id y sin precio. */
@Composable
fun OrderItemsContent(order: CollectionResponse, products: List<Product>) = OrderSection(
    "Productos",
    order.items.map { (productId, item) ->
        val product = products.find { it.id == productId }
        val line = "${item.quantity} × ${product?.name ?: productId}" +
            (product?.let { " · ${formatCurrency(it.salePrice * item.quantity)}" } ?: "")
        line + (item.customization?.let { " ($it)" } ?: "") + (item.notes?.let { " - $it" } ?: "")
    }
)

@Composable
fun OrderPaymentContent(order: CollectionResponse) = OrderSection("Condiciones de pago", listOf("Medio de pago: ${order.paymentMethod}"))

@Composable
fun OrderObservationsContent(order: CollectionResponse) = OrderSection("Observaciones", listOf(order.observations ?: ""))

@Composable
fun OrderFeedbackContent(order: CollectionResponse) = OrderSection("Retroalimentación", listOf(order.feedbackComments ?: ""))

@Composable
fun OrderBusinessNotesContent(order: CollectionResponse) = OrderSection("Notas del negocio", listOf(order.businessNotes ?: ""))

/** Cambio de estado del pedido: los botones de OrderStatusActions. */
@Composable
fun ColumnScope.OrderActionsContent(order: CollectionResponse, vm: CollectionViewModel) = OrderStatusActions(order, vm)(this)

/** Número dentro de la burbuja de OrderCountBadge. */
@Composable
fun BadgeCountLabel(count: Int) {
    Text("$count", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
}

/** Carga en el view model el pedido cuyo detalle se muestra. */
suspend fun LoadCollectionResponseAction(viewModel: CollectionViewModel, responseId: String) = viewModel.loadOrder(responseId)
