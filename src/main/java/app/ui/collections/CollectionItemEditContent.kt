/*
 * Renders the edit form for one product in a collection: a special price field with the original
 * price shown above it, a featured switch, a name field and a discount field. The caller owns
 * every value as a MutableState. Each control reads its state and writes each change straight
 * back, so the caller sees edits at once through the same objects. The product itself is only
 * read, for its original sale price.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.Product

/**
 * Nothing here parses or checks the typed text before it is stored in the states.
 */
@Composable
internal fun CollectionItemEditContent(
    nameState: MutableState<String>,
    salePriceState: MutableState<String>,
    discountState: MutableState<String>,
    featuredState: MutableState<Boolean>,
    product: Product
) {
    // The outer column scrolls vertically so all four sections stay reachable on a short screen,
    // and spacedBy puts 16dp between sections.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Precio Especial (CLP)",
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Medium
            )

            // The original price comes from product.salePrice, not from salePriceState, so it
            // stays fixed while the special price is edited.
            Text(
                text = "Precio original: " + formatCurrency(product.salePrice),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The inner column has no spacing of its own, so this 4dp gap is the only space
            // between the labels and the price field.
            Spacer(modifier = Modifier.height(4.dp))

            // This field reads and writes salePriceState, and its hint is recomputed from the same
            // state on every change.
            OutlinedTextField(
                value = salePriceState.value,
                onValueChange = { salePriceState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Precio Especial") },
                leadingIcon = { Text("$") },
                supportingText = { CollectionItemPriceHint(salePriceState) }
            )
        }

        // weight(1f) gives the label column all the width the switch does not need, which keeps
        // the switch at the row's end and lets long text wrap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "⭐ Producto Destacado",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "Mostrar este producto como destacado en la colección",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The switch shows featuredState and only moves once the new value has been written
            // back to it.
            Switch(
                checked = featuredState.value,
                onCheckedChange = { featuredState.value = it }
            )
        }

        // maxLines = 3 caps how many lines the field shows, and longer names scroll inside it.
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nombre del Producto") },
            supportingText = { Text("Nombre que se muestra en la colección") },
            maxLines = 3
        )

        // This field is bound to discountState and is stored as free text, with no parsing or
        // validation here.
        OutlinedTextField(
            value = discountState.value,
            onValueChange = { discountState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Porcentaje de Descuento (%)") },
            supportingText = { Text("Opcional - porcentaje de descuento adicional") }
        )
    }
}
