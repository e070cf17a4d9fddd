package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.components.formatDateTime
import com.elveno.app.domain.model.Sale

// Partes de la lista de ventas (SalesListContent2)

/** Resumen de las ventas: cantidad y total. */
@Composable
fun SalesSummaryItem(filtered: List<Sale>) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(12.dp)) {
        Text("${filtered.size} ventas", fontWeight = FontWeight.Bold)
        Text("Total: ${formatCurrency(filtered.sumOf { it.total })}", style = MaterialTheme.typography.titleMedium)
    }
}

/** Fila de acciones de la lista. */
@Composable
fun SalesListActionItem(onRefresh: () -> Unit, onCreateCollection: () -> Unit) =
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onRefresh) { Text("Reportes") }
        TextButton(onClick = onCreateCollection) { Text("Facturas") }
    }

/** Sin ventas en el rango: acceso a registrar una. */
@Composable
fun SalesEmptyStateItem(onSaleList: () -> Unit) = TextButton(onClick = onSaleList) { Text("Registrar una venta") }

/** Tarjeta de una venta; en modo selección la marca, si no la abre. */
@Composable
fun SaleCard(
    sale: Sale,
    customers: Map<Any?, Any?>,
    products: Map<Any?, Any?>,
    isSelectionMode: MutableState<Any?>,
    selectedIds: MutableState<*>,
    onToggleSelection: (Any?) -> Unit,
    onView: (Any?) -> Unit
) {
    val selecting = isSelectionMode.value == true
    Card(onClick = { if (selecting) onToggleSelection(sale.id) else onView(sale) }, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (selecting) Checkbox(checked = (selectedIds.value as? Set<*>)?.contains(sale.id) == true, onCheckedChange = { onToggleSelection(sale.id) })
            Column(Modifier.weight(1f)) {
                Text(sale.items.joinToString { "${products[it.productId] ?: it.productName} x${it.quantity}" }, fontWeight = FontWeight.Bold)
                Text((customers[sale.customerId] ?: sale.customerName ?: "Sin cliente").toString(), style = MaterialTheme.typography.bodySmall)
                Text(formatDateTime(sale.date), style = MaterialTheme.typography.bodySmall)
                Text(formatCurrency(sale.total), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
