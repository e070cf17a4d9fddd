/*
 * Draws the parts of the reports screen: the period chip row, the summary and per-month cards, the
 * sales and expenses indicator row, and two AlertDialogs. The first dialog picks the export format
 * and types. The second shows export progress; it can't be dismissed while exporting, and its
 * share button sends every file with one MIME type (PDF, Excel, otherwise CSV) and read permission
 * granted. All state stays with the caller except the period chips, which write through
 * FilterSelectionAction into the MutableState they receive.
 */
package app.reports.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.components.formatCurrency
import app.ui.invoices.FilterSelectionAction
import app.ui.theme.Dimens
import java.util.SortedMap

/** Tipos que se pueden exportar (clave de ExportService, ícono). */
val EXPORT_OPTIONS = listOf("ventas" to "💰", "inventario" to "📦", "gastos" to "💸", "facturas" to "🧾",
    "colecciones" to "🗂️", "clientes" to "👥", "categorías" to "🏷️")

/** Chips del período; las acciones 18..21 escriben "TODAY", "WEEK", "MONTH" o "ALL" en el estado. */
@Composable
fun PeriodFilterRow(period: MutableState<*>) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    // Label index i pairs with action 18 + i and with the i-th code in the list below, so the
    // labels, action numbers and codes must keep the same order.
    listOf("Hoy", "Semana", "Mes", "Todo").forEachIndexed { i, label ->
        val action = FilterSelectionAction(18 + i, period)
        // A chip is selected only when the state equals its code exactly; any other value leaves
        // all four chips unselected.
        FilterChip(selected = period.value == listOf("TODAY", "WEEK", "MONTH", "ALL")[i], onClick = action::update, label = { Text(label) })
    }
}

@Composable
fun ReportsSummaryItem(salesCount: Int, income: Double, expenses: Double) = UnifiedCard(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Resumen del período ($salesCount ventas)", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("Ingresos: ${formatCurrency(income)}", style = MaterialTheme.typography.headlineSmall)
        // Net profit is income minus expenses and can be negative, e.g. income 100.0 and expenses
        // 150.0 show formatCurrency(-50.0).
        Text("Ganancia neta: ${formatCurrency(income - expenses)}", color = MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun MonthlyIncomeItem(entries: SortedMap<*, *>) = UnifiedCard(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Ingresos por mes", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // Entries appear in the map's key order, and each amount must be a Double or the cast
        // throws.
        entries.forEach { (month, amount) -> Text("$month: ${formatCurrency(amount as Double)}") }
    }
}

/** Fila de indicadores: ventas y gastos del período. */
@Composable
fun CategoryRowModel(expenses: Double, salesCount: Int) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    // Both cards get weight 1f, so they split the row width evenly whatever their text length.
    listOf("🧾 Ventas" to "$salesCount", "💸 Gastos" to formatCurrency(expenses)).forEach { (label, value) ->
        UnifiedCard(Modifier.weight(1f)) {
            Column(Modifier.padding(Dimens.cardPadding)) { Text(label, style = MaterialTheme.typography.labelMedium); Text(value, fontWeight = FontWeight.Bold) }
        }
    }
}

@Composable
fun ColumnScope.ExportButtonContent() = ExportCardContent.instance(this)

/** Diálogo para elegir formato y tipos; [confirmButton] lanza la exportación. */
@Composable
fun ExportDialog(selected: Set<String>, format: String, onFormatChange: (String) -> Unit, onToggle: (String) -> Unit, confirmButton: @Composable () -> Unit, onDismiss: () -> Unit) =
    AlertDialog(
        onDismissRequest = onDismiss, confirmButton = confirmButton,
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } },
        title = { Text("Exportar Reporte") },
        text = { ExportDialogBody(format, onFormatChange, EXPORT_OPTIONS, onToggle, selected) }
    )

/** Progreso y resultado de la exportación; los archivos listos se pueden compartir. */
@Composable
fun ExportDialog(isExporting: Boolean, progress: Int, error: String?, status: String?, files: List<Uri>, onDismiss: () -> Unit, context: Context, format: String?) =
    AlertDialog(
        onDismissRequest = { if (!isExporting) onDismiss() },
        title = { Text(if (isExporting) "Exportando..." else "Exportación") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The bar appears only while exporting; the integer progress is converted by
                // PercentToFraction before it reaches the indicator.
                if (isExporting) LinearProgressIndicator(progress = PercentToFraction(progress, 0), modifier = Modifier.fillMaxWidth())
                // The status line and the error line each show only when non-null, and both can
                // show at once.
                status?.let { Text(it) }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            // Se comparten todos los archivos de la exportación
            if (files.isNotEmpty()) TextButton(onClick = {
                val mime = when (format) { "PDF" -> "application/pdf"; "Excel" -> "application/vnd.ms-excel"; else -> "text/csv" }
                val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType(mime).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(send, "Compartir reporte").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("Compartir") }
        },
        dismissButton = { if (!isExporting) TextButton(onClick = onDismiss) { Text("Cerrar") } }
    )
