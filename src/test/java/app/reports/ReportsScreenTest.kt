/*
 * Drives ReportsScreen against a BizGraph that holds one sale this month, one sale in January 2020
 * and one paid expense this month. It checks the month and all-time totals, then exports and reads
 * the written file.
 */
package app.reports

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.components.formatCurrency
import app.ui.screens.ExpenseViewModel
import app.viewmodels.ReportsViewModel
import com.elveno.app.data.service.ExportService
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

/** Reports: this month's sales and expenses, the whole history, and the CSV export of the sales. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReportsScreenTest {
    @get:Rule val rule = createComposeRule()
    /**
     * A fresh graph is built for each test, and close() clears the view models before closing the
     * in-memory database.
     */
    private val g = BizGraph()

    @After fun close() = g.close()

    /**
     * Polls the semantics tree for up to 30 seconds until some node's text equals the argument
     * exactly.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun periodTotalsAndExport() {
        // Today's local date-time, so s1 and e1 fall in the current month that the screen shows by
        // default.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        runBlocking {
            g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 9))
            g.sales.createSale(Sale(id = "s1", items = listOf(SaleItem("p1", "Taza", 2, 2000.0)), total = 4000.0, date = now))
            g.sales.createSale(Sale(id = "s2", items = listOf(SaleItem("p1", "Taza", 1, 1000.0)), total = 1000.0, date = LocalDateTime(2020, 1, 10, 12, 0)))
            g.expenses.addExpense(Expense("e1", "Luz", 1500.0, ExpenseCategory.UTILITIES, null, now, null, null, ExpenseStatus.PAID))
        }
        // It is registered with vm() so that close() clears it, and ExportService is given the
        // graph's repositories and auth.
        val reports = with(g) { vm(ReportsViewModel(ExportService(context, inventory, customers, sales, expenses, collections, invoices, auth, categories))) }
        rule.setContent { ReportsScreen(onBack = {}, viewModel = reports, expenseViewModel = g.vm(ExpenseViewModel(g.expenses))) }

        // Mes (por defecto): solo lo de este mes
        waitFor("Ingresos: ${formatCurrency(4000.0)}")
        // The 4000 income minus the 1500 expense gives 2500.
        waitFor("Ganancia neta: ${formatCurrency(2500.0)}")
        waitFor(formatCurrency(1500.0))
        rule.onNodeWithText("Todo").performClick()
        // Once s2 is included, 4000 + 1000 = 5000.
        waitFor("Ingresos: ${formatCurrency(5000.0)}")
        // s2 shows up as its own month row.
        waitFor("2020-01: ${formatCurrency(1000.0)}")

        rule.onNodeWithText("📊 Exportar Reporte").performClick()
        rule.onNodeWithText("Exportar").performClick()
        waitFor("Exportación completada")
        rule.onNodeWithText("Compartir").assertExists()
        // The exported URI's last segment names the file inside the app's external files
        // directory, and single() requires exactly one export.
        val csv = File(g.context.getExternalFilesDir(null), reports.exportedFiles.value.single().lastPathSegment!!).readLines()
        // Blank lines are ignored, and three non-blank lines are expected with two sales recorded.
        assertEquals(3, csv.filter { it.isNotBlank() }.size)
        rule.onNodeWithText("Cerrar").performClick()
        rule.waitForIdle()
        // Closing the dialog empties exportedFiles.
        assertTrue(reports.exportedFiles.value.isEmpty())
    }
}
