/*
 * Renders one product's detail page from the inventory view model. The product is looked up by id
 * through the repository, its custom category is matched from the view model's category list, and
 * its stock movements are collected from a flow. Everything draws in one LazyColumn, and without a
 * product only the back button and a not-found line appear. Edit hands the product to the caller,
 * and delete goes to the view model before navigating back.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.formatCurrency
import app.ui.components.formatDateTime
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovementType

// Detalle de producto: cabecera, precios, stock y el historial de movimientos de stock
@Composable
fun ProductDetailScreen(productId: String, onBack: () -> Unit, onEdit: (Product) -> Unit = {}, viewModel: InventoryViewModel = hiltViewModel()) {
    val all by viewModel.filteredProducts.collectAsState()
    val categories by viewModel.customCategories.collectAsState()
    // The lookup reruns whenever the id or the filtered product list changes, so a change that
    // updates the list also refreshes this screen. The value is null until the first lookup
    // finishes.
    val product by produceState<Product?>(null, productId, all) { value = viewModel.inventoryRepository.getProductById(productId) }
    // remember keyed on the id keeps one movement flow per product instead of creating a new flow
    // on every recomposition. Collection starts from an empty list.
    val movements by remember(productId) { viewModel.inventoryRepository.getStockMovements(productId) }.collectAsState(emptyList())
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { TextButton(onClick = onBack) { Text("← Volver") } }
        val p = product
        // Returning from the LazyColumn builder stops emitting items, so the cards, buttons and
        // movement history never render without a product.
        if (p == null) { item { Text("Producto no encontrado") }; return@LazyColumn }
        item { Card(Modifier.fillMaxWidth()) { ProductDetailCardContent(p, categories.find { it.id == p.customCategoryId }) } }
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("SKU: ${p.sku}")
                    Text("Precio de compra: ${formatCurrency(p.purchasePrice)}")
                    Text("Precio de venta: ${formatCurrency(p.salePrice)}")
                    // Stock at or below the minimum shows in the error colour. For example, 5 with
                    // a minimum of 5 is flagged, while 6 is not.
                    Text("Stock: ${p.stockQuantity} (mínimo ${p.minimumStock})", color = if (p.stockQuantity <= p.minimumStock) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
                    p.supplier?.let { Text("Proveedor: $it") }
                    p.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { onEdit(p) }) { Text("Editar") }
                // Navigation back happens right after the delete request, without waiting for it
                // to finish.
                OutlinedButton(onClick = { viewModel.deleteProduct(p); onBack() }) { Text("Eliminar") }
            }
        }
        item { Text("Movimientos de stock", style = MaterialTheme.typography.titleMedium) }
        if (movements.isEmpty()) item { Text("Sin movimientos registrados") }
        // Movement ids are the row keys, so they must be unique within the list. Only IN movements
        // get a plus sign and every other type prints a minus, e.g. an IN of 3 from 7 reads +3 (7
        // → 10).
        items(movements, key = { it.id }) { m ->
            Text("${formatDateTime(m.timestamp)} · ${m.movementType.displayName} ${if (m.movementType == StockMovementType.IN) "+" else "-"}${m.quantity} (${m.previousStock} → ${m.newStock}) ${m.reason}")
        }
    }
}
