/*
 * Exercises the expense, invoice, break-even and data-export view models over one BizGraph. The
 * first test shows that an expense edited through ExpenseViewModel reaches BreakEvenViewModel's
 * expense flow, because both are built on the graph's one expenses repository. It also shows that
 * added and deleted invoices appear in, then leave, InvoiceViewModel's list. The second test runs
 * a CSV export first with nothing selected, then after seeding a sale, and reads the written file
 * back through the content resolver.
 */
package app.ui.screens

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import app.ui.calculators.BreakEvenViewModel
import app.ui.invoices.InvoiceViewModel
import app.ui.settings.DataExportViewModel
import com.elveno.app.data.service.DataExportService
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Expenses (add, edit, seen by the break-even calculator), invoices (add, delete) and the CSV export of sales. */
@RunWith(AndroidJUnit4::class)
class ExpensesInvoicesExportTest {
    private val g = BizGraph()

    @After fun close() = g.close()

    @Test fun expensesAndInvoices() {
        val expenses = g.vm(ExpenseViewModel(g.expenses))
        // this.expenses picks the graph's repository, since inside with(g) the bare name would
        // resolve to the local expenses view model declared just above.
        val breakEven = with(g) { vm(BreakEvenViewModel(sales, inventory, this.expenses)) }
        val rent = Expense("e1", "Arriendo local", 300000.0, ExpenseCategory.RENT, null,
            LocalDateTime(2025, 3, 1, 10, 0), null, null, ExpenseStatus.PENDING)
        expenses.addExpense(rent)
        expenses.updateExpense(rent.copy(amount = 320000.0))
        // The await passes only once the edited amount of 320000 has replaced 300000, so an
        // earlier emission with the old amount does not fail the test.
        assertEquals(320000.0, breakEven.expenses.await { it.singleOrNull()?.amount == 320000.0 }.single().amount, 0.0)

        val invoices = g.vm(InvoiceViewModel(g.invoices))
        val invoice = Invoice(id = "f1", number = "F-00001", items = emptyList(), total = 5000.0)
        invoices.addInvoice(invoice)
        invoices.invoices.await { it.size == 1 }
        invoices.deleteInvoice(invoice)
        invoices.invoices.await { it.isEmpty() }
    }

    @Test fun exportSalesToCsv() = runBlocking {
        val export = with(g) { vm(DataExportViewModel(DataExportService(context, sales, inventory, customers, this.expenses, invoices))) }
        // An empty list of data types is refused with an error message rather than an empty file.
        export.exportData(emptyList(), "CSV")
        assertTrue(export.error.value!!.isNotBlank())

        g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5))
        g.sales.createSale(Sale(id = "s1", items = listOf(SaleItem("p1", "Taza", 2, 2000.0)), total = 4000.0, paymentMethod = PaymentMethod.CASH))
        export.exportData(listOf("ventas"), "CSV")
        // Waits for the export to finish before the error and the file list are read.
        export.isExporting.await { !it }
        assertNull(export.error.value)
        val uri = export.exportedFiles.value.single()
        val csv = g.context.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
        // Needs at least a header line and one data line, with the sale's total written as the
        // Double 4000.0.
        assertTrue(csv.lines().size >= 2 && csv.contains("4000.0"))
    }
}
