/*
 * Product composables. ProductTile shows a product's name, price and stock in a clickable card. A
 * second ProductTile overload is a fixed "Producto" card that reacts to tap and long press.
 * ProductTileAction is a row of Add and Detail text buttons.
 */
package app.ui.composables

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.UnifiedCard
import app.ui.components.formatCurrency
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product

/** Producto en una tarjeta: nombre, precio y stock (en rojo al llegar al mínimo); toda la tarjeta es el clic. */
@Composable
fun ProductTile(product: Product, onClick: () -> Unit, modifier: Modifier = Modifier) = UnifiedCard(modifier, onClick) {
    // The whole card is the click target, through the onClick given to UnifiedCard, so the text
    // adds no handlers of its own.
    Column(Modifier.padding(Dimens.cardPadding)) {
        // Long names are cut to one line with an ellipsis, so every tile keeps the same height.
        Text(product.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Stock at or below the minimum uses the error colour. For example, stock 5 with minimum 5
        // shows red, while stock 6 shows the normal variant colour.
        Text("${product.salePrice.formatCurrency()} · Stock: ${product.stockQuantity}", style = MaterialTheme.typography.bodySmall,
            color = if (product.stockQuantity <= product.minimumStock) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// Mosaico de acción sin producto: tocar y mantener pulsado, atenuado si no está habilitado
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ProductTile(onClick: () -> Unit, onLongClick: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) {
    // With enabled false, combinedClickable blocks both the tap and the long press.
    androidx.compose.material3.Card(modifier.combinedClickable(enabled = enabled, onClick = onClick, onLongClick = onLongClick)) {
        // The label is always the same text and does not depend on any product.
        Text("Producto", Modifier.padding(Dimens.cardPadding))
    }
}

// Acciones de un producto: agregar y ver detalle
@Composable
fun ProductTileAction(onAdd: () -> Unit, onDetail: () -> Unit, modifier: Modifier = Modifier) {
    // The buttons sit in the order given, Add first, with the caller's modifier on the row.
    androidx.compose.foundation.layout.Row(modifier) {
        androidx.compose.material3.TextButton(onClick = onAdd) { Text("Agregar") }
        androidx.compose.material3.TextButton(onClick = onDetail) { Text("Detalle") }
    }
}
