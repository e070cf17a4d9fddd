/*
 * Wraps InvoiceSummaryContent in a full-width UnifiedCard and passes the three amounts through
 * unchanged.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

@Composable
internal fun SummaryCardItem(subtotal: Double, tax: Double, total: Double) = UnifiedCard(modifier = Modifier.fillMaxWidth()) {
    InvoiceSummaryContent(subtotal, tax, total)
}
