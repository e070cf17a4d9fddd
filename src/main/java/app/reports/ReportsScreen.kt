/*
 * Builds the reports screen from the sales and expense flows. Sales are loaded once, and both
 * lists are filtered by the chosen period relative to today. The totals and a month-keyed income
 * map are then handed to ReportsScreenContent. Local state holds the period (starting at MONTH),
 * the export dialog flag, the format and the selected export keys; the export dialog writes back
 * into them, and its confirm button calls exportData.
 */
package app.reports

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.reports.export.ExportDialog
import app.reports.export.ReportsScreenContent
import app.ui.screens.ExpenseViewModel
import app.viewmodels.ReportsViewModel
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/** Si [date] cae en el período ("TODAY", "WEEK": últimos 7 días, "MONTH": mes en curso, "ALL"). */
fun inPeriod(date: LocalDateTime, period: String, today: LocalDate): Boolean = when (period) {
    "TODAY" -> date.date == today
    "WEEK" -> date.date >= today.minus(6, DateTimeUnit.DAY) && date.date <= today
    "MONTH" -> date.year == today.year && date.monthNumber == today.monthNumber
    else -> true
}

/** Reportes: ventas y gastos del período elegido, ingresos por mes y exportación. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ReportsViewModel = hiltViewModel(),
    expenseViewModel: ExpenseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so loadSales runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadSales() }
    val sales = viewModel.sales.collectAsState()
    val expenses = expenseViewModel.expenses.collectAsState()
    val period = remember { mutableStateOf("MONTH") }
    val showExport = remember { mutableStateOf(false) }
    // Nullable so the dialog can clear it; every reader falls back to CSV when it is null.
    val format = remember { mutableStateOf<String?>("CSV") }
    // Exporting starts with only ventas selected.
    val selected = remember { mutableStateOf(setOf("ventas")) }
    val files = viewModel.exportedFiles.collectAsState()
    // Computed again on every recomposition, so the TODAY and WEEK windows follow the current date
    // rather than the date the screen opened.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    // Each sale is a map: date must be a LocalDateTime and total a Double, or the casts here and
    // below throw.
    val periodSales = sales.value.filter { inPeriod(it["date"] as LocalDateTime, period.value, today) }
    val income = periodSales.sumOf { it["total"] as Double }
    // Expenses use their typed date and amount fields, so they need no casts.
    val spent = expenses.value.filter { inPeriod(it.date, period.value, today) }.sumOf { it.amount }
    // Zero-padded year-month keys sort as text in time order, so toSortedMap lists months
    // chronologically with each month's summed totals.
    val months = periodSales.groupBy { (it["date"] as LocalDateTime).let { d -> "%04d-%02d".format(d.year, d.monthNumber) } }
        .mapValues { (_, list) -> list.sumOf { it["total"] as Double } }.toSortedMap()
    val content = ReportsScreenContent(
        modifier, months, period, periodSales.size, income, spent, showExport, viewModel.isExporting.collectAsState(),
        viewModel.progressMessage.collectAsState(), context, viewModel.progress.collectAsState(), viewModel.error.collectAsState(),
        files, viewModel, format
    )
    Scaffold(topBar = {
        TopAppBar(title = { Text("📊 Reportes") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") }
        })
    }) { content(it) }
    // The toggle removes a key that is present and adds one that is absent, e.g. toggling gastos
    // on the set of ventas gives ventas and gastos. Confirming closes the dialog before exportData
    // starts.
    if (showExport.value) ExportDialog(
        selected.value, format.value ?: "CSV", { format.value = it },
        { key -> selected.value = if (key in selected.value) selected.value - key else selected.value + key },
        { TextButton(onClick = { showExport.value = false; viewModel.exportData(selected.value.toList(), format.value ?: "CSV") }) { Text("Exportar") } },
        { showExport.value = false }
    )
}
