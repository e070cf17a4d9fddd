/*
 * Provides two composables for the inventory list: a pager row and the content of a product card.
 * Neither holds state of its own. The menuExpanded state is owned by the caller and passed in. The
 * pager receives a zero-based page index and a page count, and only decides which buttons are
 * enabled.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Product

// Controles de paginación: anterior, página actual, siguiente
@Composable
internal fun PaginationControlsContent(currentPage: Int, pageCount: Int, onPrevious: () -> Unit, onNext: () -> Unit, currentPageLabel: String) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Pages are zero-based. With pageCount 3, page 0 disables Anterior and page 2 disables the
        // next button. A pageCount of 0 disables both.
        TextButton(onClick = onPrevious, enabled = currentPage > 0) { Text("Anterior") }
        Text(currentPageLabel, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onNext, enabled = currentPage < pageCount - 1, content = NextPageButtonContent.instance)
    }
}

// Contenido de la tarjeta de producto: nombre, categoría, precio, stock y menú editar/eliminar
@Composable
internal fun ModernProductCardContent(product: Product, subtitle: String, menuExpanded: MutableState<Boolean>, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(product.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // %,.0f groups thousands and drops decimals using the default locale, so 12500.4 shows
            // as $12,500 in English. Stock at or below minimumStock is drawn in the error color:
            // with minimumStock 5, a stock of 5 is already red.
            Text("$${"%,.0f".format(product.salePrice)} · Stock: ${product.stockQuantity}", style = MaterialTheme.typography.bodyMedium,
                color = if (product.stockQuantity <= product.minimumStock) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
        }
        IconButton(onClick = { menuExpanded.value = true }, content = MoreOptionsIconLambda)
        // The menu closes before onEdit or onDelete runs, so it is not left open if the callback
        // navigates away.
        DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
            DropdownMenuItem(text = { Text("Editar") }, onClick = { menuExpanded.value = false; onEdit() })
            DropdownMenuItem(text = { Text("Eliminar") }, onClick = { menuExpanded.value = false; onDelete() })
        }
    }
}
