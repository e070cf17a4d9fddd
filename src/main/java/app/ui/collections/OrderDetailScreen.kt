/*
 * Shows the detail view for one order. It asks the collection view model to load the order by id,
 * then collects that order and the inventory's filtered product list as Compose state. A total is
 * derived from both. Until an order arrives a centred spinner is shown. After that a scrollable
 * stack of cards appears: summary, header, items, payment, optional text sections and actions.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import com.elveno.app.domain.model.OrderStatus

@Composable
fun OrderDetailScreen(
    orderId: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    vm: app.ui.collections.CollectionViewModel = androidx.hilt.navigation.compose.hiltViewModel(),
    inventoryVm: app.ui.inventory.InventoryViewModel = androidx.hilt.navigation.compose.hiltViewModel()
) {
    // Keyed on orderId, so the load runs once per id and not on every recomposition. It runs again
    // only if a different id is passed.
    LaunchedEffect(orderId) {
        vm.loadOrder(orderId)
    }
    // The screen recomposes whenever the view model emits a new order. It emits null while nothing
    // is loaded.
    val order by vm.order.collectAsState()
    // Products serve both the fallback total and the item card. Because this is the filtered list,
    // items whose products are filtered out contribute nothing.
    val products by inventoryVm.filteredProducts.collectAsState()

    // Computar el total de la orden: priorizar order.subtotal, sino calcular
    val orderTotal = remember(order, products) {
        // Priorizar order.subtotal
        if ((order?.subtotal ?: 0.0) > 0) {
            // A positive subtotal wins. When the subtotal is zero or null, each item is priced as
            // salePrice times quantity. For example, items {A: 2, B: 1} with A at 5.0 and B
            // missing from products give 10.0. A null order or null items gives 0.0.
            order?.subtotal ?: 0.0
        } else {
            // Fallback: calcular sumando cada item
            order?.items?.entries?.sumOf { (productId, orderItem) ->
                val product = products.find { it.id == productId }
                (product?.salePrice ?: 0.0) * orderItem.quantity
            } ?: 0.0
        }
    }
    
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The delegated order property cannot be smart-cast, so it is copied to a local val. The
        // null check then holds for the whole branch.
        val currentOrder = order
        if (currentOrder == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Shown while the order is still null, meaning the load has not produced a value
                // yet.
                CircularProgressIndicator()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Resumen Financiero Principal
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    color = when (currentOrder.status) {
                        // Approved and in-production orders both get the primary container colour.
                        // Every other status falls back to surfaceVariant.
                        OrderStatus.APPROVED -> MaterialTheme.colorScheme.primaryContainer
                        OrderStatus.IN_PRODUCTION -> MaterialTheme.colorScheme.primaryContainer
                        else -> MaterialTheme.colorScheme.surfaceVariant
                    }
                ) {
                    // The summary receives the derived total rather than the raw subtotal, so it
                    // still shows an amount when no subtotal is set.
                    OrderSummaryContent(
                        response = currentOrder,
                        total = orderTotal
                    )
                }

                // Información del Cliente y Estado
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    OrderHeaderContent(order = currentOrder)
                }

                // Items de la Orden
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Items are matched to products by id for display, from the same list used for
                    // the fallback total.
                    OrderItemsContent(order = currentOrder, products = products)
                }

                // Condiciones de Pago
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    OrderPaymentContent(order = currentOrder)
                }

                // Observaciones iniciales
                if (!currentOrder.observations.isNullOrBlank()) {
                    // Shown only when observations are non-blank. Null, empty or whitespace-only
                    // text hides the card, and the feedback and notes cards below follow the same
                    // rule.
                    UnifiedCard(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        OrderObservationsContent(order = currentOrder)
                    }
                }

                // Retroalimentación del Negocio
                if (!currentOrder.feedbackComments.isNullOrBlank()) {
                    UnifiedCard(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        OrderFeedbackContent(order = currentOrder)
                    }
                }

                // Notas del Negocio (si las hay)
                if (!currentOrder.businessNotes.isNullOrBlank()) {
                    UnifiedCard(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        OrderBusinessNotesContent(order = currentOrder)
                    }
                }

                // Acciones
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The actions card gets the view model so it can work on this order directly.
                    OrderActionsContent(order = currentOrder, vm = vm)
                }
            }
        }
    }
}
