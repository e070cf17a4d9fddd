/*
 * Draws one product row for entering a sale, with name, price, stock and a quantity that can be
 * stepped or typed, along with the pager button labels and a second ProductCard overload that
 * shows SaleFormScreen for one customer. The row holds no state of its own. The shown quantity
 * comes from the caller, and every change goes back through the callbacks for the caller to apply.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.components.formatCurrency
import app.ui.customers.NextPageButtonLabel
import app.ui.customers.PreviousPageButtonLabel
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Product

/** Producto de la página con su cantidad: quitar uno, agregar uno o escribirla. */
@Composable
internal fun ProductCard(product: Product, quantity: Int, onAdd: () -> Unit, onRemove: () -> Unit, quantityLimit: (Int) -> Unit) {
    UnifiedCard(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(Dimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(product.name, fontWeight = FontWeight.SemiBold)
                Text("${product.salePrice.formatCurrency()} · Stock: ${product.stockQuantity}", style = MaterialTheme.typography.bodySmall)
            }
            // Disabled at zero, so this button never asks to go below zero.
            IconButton(onClick = onRemove, enabled = quantity > 0) { Icon(Icons.Filled.Remove, contentDescription = "Quitar uno") }
            // Text that is not an integer, such as an empty field or 1.5, is dropped, and the
            // field keeps showing the caller's quantity. Any integer, negatives included, goes to
            // quantityLimit.
            OutlinedTextField(quantity.toString(), { text -> text.toIntOrNull()?.let(quantityLimit) }, Modifier.width(72.dp), singleLine = true)
            // Always enabled, so any cap against the stock shown above is up to onAdd.
            IconButton(onClick = onAdd) { Icon(Icons.Filled.Add, contentDescription = "Agregar uno") }
        }
    }
}

/** Etiquetas de los botones del paginador de productos. */
internal object ButtonContents {
    /**
     * Both labels reuse the customer pager's label objects.
     */
    val previousButtonContent: @Composable RowScope.() -> Unit = { with(PreviousPageButtonLabel) { Content() } }
    val nextButtonContent: @Composable RowScope.() -> Unit = { with(NextPageButtonLabel) { Content() } }
}

/** Formulario de venta con factura para un cliente (ScreenLambda kind 2): volver, factura guardada, cliente. */
@androidx.compose.runtime.Composable
internal fun ProductCard(onBack: () -> Unit, onInvoiceSaved: (Any?) -> Unit, modifier: Modifier, customerId: String, invoiceListViewModel: InvoiceListViewModel, customerViewModel: app.ui.customers.CustomerViewModel, inventoryViewModel: app.ui.inventory.InventoryViewModel, salesRepository: app.ui.sales.InvoiceRepository2) {
    // Forwards the back and saved callbacks, the customer id, the modifier and the customer view
    // model to SaleFormScreen.
    SaleFormScreen(onBack, onInvoiceSaved, customerId, modifier = modifier, customerViewModel = customerViewModel)
}
