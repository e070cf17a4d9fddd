package app.ui.sales

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.components.formatDateTime
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleStatus

// Tarjeta de una venta en la lista: número, cliente, fecha, total y acciones
@Composable
fun SaleCard(sale: Sale, number: String?, customerName: String?, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Venta #${number ?: "-"}" + if (sale.status == SaleStatus.CANCELED) " (anulada)" else "", fontWeight = FontWeight.Bold)
                Text(customerName ?: sale.customerName ?: "Sin cliente", style = MaterialTheme.typography.bodySmall)
                Text(formatDateTime(sale.date), style = MaterialTheme.typography.bodySmall)
                Text(formatCurrency(sale.total), style = MaterialTheme.typography.titleMedium)
            }
            IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = "Editar") }
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "Eliminar") }
        }
    }
}
