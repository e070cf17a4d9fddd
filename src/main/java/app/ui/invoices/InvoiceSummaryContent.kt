/*
 * Shows three precomputed invoice amounts as a titled column of label and value rows, each
 * formatted with formatCurrency. It does no arithmetic itself, so the caller must pass tax and
 * total that already agree with the subtotal.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.theme.Dimens

@Composable
internal fun InvoiceSummaryContent(subtotal: Double, tax: Double, total: Double) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "💰 Resumen", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text("Subtotal")
            Text(subtotal.formatCurrency())
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // The 19% in this label is fixed text and is not checked against the tax argument,
            // which is displayed exactly as passed.
            Text("IVA (19%)")
            Text(tax.formatCurrency())
        }
        // The divider separates the two addend rows from the total below it.
        HorizontalDivider()
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Both texts in this row use titleMedium, so the total stands out from the plain rows
            // above.
            Text("Total", style = MaterialTheme.typography.titleMedium)
            Text(total.formatCurrency(), style = MaterialTheme.typography.titleMedium)
        }
    }
}
