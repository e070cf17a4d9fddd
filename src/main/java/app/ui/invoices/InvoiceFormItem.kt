/*
 * Renders an editable card for one invoice line and writes each edit back into the shared
 * MutableState by replacing its InvoiceItem with a modified copy, so anything reading the state
 * sees the change. Each text field parses its own text and copies a single field, with a fallback
 * value when the text does not parse. The delete button replaces the whole item with positional
 * defaults. The subtotal box is read-only and derived from price and quantity.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.components.UnifiedField
import app.ui.components.UnifiedNeutralInput
import app.ui.theme.Dimens
import com.elveno.app.domain.model.InvoiceItem

@Composable
internal fun InvoiceFormItem(
    state: MutableState<InvoiceItem>,
) = UnifiedCard(modifier = Modifier.fillMaxWidth()) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                UnifiedField(
                    value = state.value.productName,
                    onValueChange = { new -> 
                        // If user starts typing a new product, clear the productId
                        val updatedItem = if (state.value.productId != null) {
                            // Once productId is cleared it stays null, so later keystrokes take
                            // the plain copy branch below.
                            state.value.copy(productName = new, productId = null)
                        } else {
                            state.value.copy(productName = new)
                        }
                        state.value = updatedItem
                    },
                    label = "Producto",
                )
                UnifiedField(
                    value = state.value.description,
                    onValueChange = { new -> state.value = state.value.copy(description = new) },
                    label = "Descripción (opcional)",
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // This only swaps the state's value for a fresh InvoiceItem built from positional
            // defaults; whatever observes the state decides what happens next.
            IconButton(onClick = { state.value = InvoiceItem("", "", 0.0, 1, 0.0, null, null, null) }) {
                Icon(Icons.Default.Delete, contentDescription = "Eliminar ítem")
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            // Text that does not parse, including an empty field, becomes 0.0; the typed text is
            // shown while it still matches the stored price.
            val priceText = remember { mutableStateOf(state.value.pricePerUnit.toString()) }
            // Example: typing "12." parses to 12.0, which matches the stored price, so "12." stays
            // visible instead of snapping to "12.0". If the price is changed elsewhere to 5.0
            // while the buffer still holds "12", the mismatch makes the field show "5.0".
            OutlinedTextField(
                value = priceText.value.takeIf { (it.toDoubleOrNull() ?: 0.0) == state.value.pricePerUnit }
                    ?: state.value.pricePerUnit.toString(),
                onValueChange = { v ->
                    priceText.value = v
                    state.value = state.value.copy(pricePerUnit = v.toDoubleOrNull() ?: 0.0)
                },
                label = { Text("Precio unidad") },
                colors = androidx.compose.material3.OutlinedTextFieldDefaults.colors()
            )
            // The field always shows the stored quantity, so text that does not parse, including a
            // cleared field, immediately reappears as "1". Negative text such as "-3" parses and
            // is stored as typed.
            OutlinedTextField(
                value = state.value.quantity.toString(),
                onValueChange = { v -> state.value = state.value.copy(quantity = v.toIntOrNull() ?: 1) },
                label = { Text("Cantidad") },
                colors = androidx.compose.material3.OutlinedTextFieldDefaults.colors(),
                modifier = Modifier.width(120.dp)
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            // Without a text buffer like the price field has, typing "5." stores 5.0 and the field
            // redraws as "5.0". Text that does not parse becomes 0.0.
            OutlinedTextField(
                value = state.value.discount.toString(),
                onValueChange = { v -> state.value = state.value.copy(discount = v.toDoubleOrNull() ?: 0.0) },
                label = { Text("Descuento") },
                colors = androidx.compose.material3.OutlinedTextFieldDefaults.colors(),
                modifier = Modifier.weight(1f)
            )
            // The subtotal is pricePerUnit times quantity with no discount applied; for example,
            // 2.5 and 4 show "10.0". The empty onValueChange means edits here never reach the
            // state.
            UnifiedNeutralInput(
                value = (state.value.pricePerUnit * state.value.quantity).toString(),
                onValueChange = { _ -> },
                label = "SUBTOTAL",
                modifier = Modifier.weight(1f),
            )
        }
    }
}
