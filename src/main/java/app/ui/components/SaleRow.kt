/*
 * Two SaleRow overloads: one draws a tappable line with the number of sales, the other passes a
 * single sale, its code and customer name to SaleCard. Its delete lambda calls onDelete and drops
 * whatever it returns.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.sales.SaleCard
import com.elveno.app.domain.model.Sale

// Fila con la cantidad de ventas; tocarla abre la lista
@Composable
fun SaleRow(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and clickable sits before padding, so the whole padded
    // area reacts to a tap, not just the text.
    Text("🧾 Ventas: $count", modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp))
}

// Fila de una venta en la lista (ItemsContent modo 1): la tarjeta de venta con su número
@Composable
fun SaleRow(sale: Sale, customerName: String?, onDelete: () -> Any, onClick: () -> Unit, onEdit: () -> Unit, code: String) =
    SaleCard(sale, code, customerName, onClick, onEdit) { onDelete() }
