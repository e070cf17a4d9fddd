/*
 * Shows a stats card with three figures recomputed from the invoice list on each composition: how
 * many invoices there are, the sum of their totals formatted as currency, and how many have a
 * linked sale.
 */
package app.ui.invoices

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.Invoice
import app.ui.components.ImageVectorHolder
import app.ui.components.StatData
import app.ui.components.UnifiedStatsCard
import app.ui.components.formatCurrency
import app.ui.theme.AppColors

@Composable
fun InvoiceSummaryItem(invoices: List<Invoice>) {

    // For invoices totaling 100.0, 250.5 and 0.0 where only the first has a saleId, the card shows
    // 3, the formatted 350.5, and 1; an empty list shows 0, the formatted 0.0, and 0.
    UnifiedStatsCard(
        title = "📄 Resumen de Facturas",
        stats = listOf(
            StatData(
                title = "Total Facturas",
                value = invoices.size.toString(),
                icon = ImageVectorHolder(Icons.Filled.Description),
                color = AppColors.invoiceCountColor
            ),
            StatData(
                title = "Monto Total",
                value = invoices.sumOf { it.total }.formatCurrency(),
                icon = ImageVectorHolder(Icons.Filled.AttachMoney),
                color = AppColors.amountColor
            ),
            StatData(
                title = "Con Venta",
                value = invoices.count { it.saleId != null }.toString(),
                icon = ImageVectorHolder(Icons.Filled.CheckCircle),
                color = AppColors.saleLinkedColor
            )
        )
    )
}
