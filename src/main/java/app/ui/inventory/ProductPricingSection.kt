/*
 * Renders the price, stock and cost inputs of the product form, with a live profit and margin
 * preview beneath them computed from price and cost. The caller owns the three
 * MutableState<String> values. Each field writes its typed text straight back to its state, so
 * every keystroke recomposes this function and recomputes the preview from the current text. Stock
 * is only edited here and plays no part in the calculation.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.CHILE_LOCALE
import app.ui.components.formatDollars
import app.ui.components.stripFormatting
import app.ui.theme.Dimens
import app.ui.theme.UnifiedTextField

/**
 * Sección de formulario para precios, stock y costo del producto.
 */
@Composable
fun ProductPricingSection(
    priceState: MutableState<String>,
    stockState: MutableState<String>,
    costState: MutableState<String>
) {
    // Everything sits in one column with the shared card padding, and 12 dp spacers separate the
    // title, the inputs and the preview.
    Column(modifier = Modifier.padding(Dimens.cardPadding)) {
        Text(
            text = "💰 Precios y Stock",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(12.dp))
        
        // Fila de precio y stock
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Price and stock each have weight 1f, so each takes half of the row width left after
            // the 12 dp gap.
            UnifiedTextField(
                value = priceState.value,
                onValueChange = { priceState.value = it },
                label = "Precio venta (CLP)",
                modifier = Modifier.weight(1f),
                placeholder = "0",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            UnifiedTextField(
                value = stockState.value,
                onValueChange = { stockState.value = it },
                label = "Stock",
                modifier = Modifier.weight(1f),
                placeholder = "0",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
        
        Spacer(Modifier.height(12.dp))
        UnifiedTextField(
            value = costState.value,
            onValueChange = { costState.value = it },
            label = "Costo (CLP)",
            modifier = Modifier.fillMaxWidth(),
            placeholder = "0",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        
        // Preview de ganancia si hay precio y costo válidos
        Spacer(Modifier.height(12.dp))
        val chileLocale = CHILE_LOCALE
        val priceValue = stripFormatting(priceState.value).toDoubleOrNull() ?: 0.0
        val costValue = stripFormatting(costState.value).toDoubleOrNull() ?: 0.0
        val profitValue = priceValue - costValue
        // Margin is profit relative to cost, not to price: price 1500 and cost 1000 give profit
        // 500 and margin 50.0%. The costValue > 0 test avoids dividing by zero when cost is empty
        // or 0.
        val marginPercent = if (costValue > 0) ((profitValue / costValue) * 100) else 0.0
        
        // The preview appears only when both values are positive; a zero or unparsable price or
        // cost leaves just the spacer above.
        if (priceValue > 0 && costValue > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Ganancia:",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Profit is shown through formatDollars and switches to the error color when cost
                // exceeds price, e.g. price 800 and cost 1000 give -200.
                Text(
                    text = formatDollars(profitValue),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = if (profitValue >= 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Margen:",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Margin is shown to one decimal. At 50% or more it uses primary, from 25% up to
                // 50% tertiary, and below 25%, negatives included, error, so price 1200 and cost
                // 1000 give 20.0% in the error color.
                Text(
                    text = "${String.format("%.1f", marginPercent)}%",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = if (marginPercent >= 50) MaterialTheme.colorScheme.primary 
                            else if (marginPercent >= 25) MaterialTheme.colorScheme.tertiary 
                            else MaterialTheme.colorScheme.error
                )
            }
        }
    }
}
