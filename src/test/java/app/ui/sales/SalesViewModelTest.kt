/*
 * Drives SalesViewModel over the repositories held by a BizGraph. The first test checks that a
 * recorded sale lowers product stock, that an invoice can be built from it, and that deleting it
 * marks it canceled and returns the stock. The second checks that a sale larger than the stock
 * leaves both stock and the sales list untouched. Each test first adds product p1 with five units
 * directly through the inventory repository. Results are then read from the repositories, or by
 * awaiting the view model's flows until they show the expected change.
 */
package app.ui.sales

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.SaleStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Sales: a sale takes stock, gets its invoice and gives the stock back when voided; too little stock refuses it. */
@RunWith(AndroidJUnit4::class)
class SalesViewModelTest {
    private val g = BizGraph()
    private val vm = with(g) { vm(SalesViewModel(sales, inventory, invoices, analytics, crashlytics, performance)) }

    @After fun close() = g.close()

    /**
     * Reads p1's current stock straight from the repository, and throws if p1 is missing.
     */
    private suspend fun stock() = g.inventory.getProductById("p1")!!.stockQuantity

    @Test fun recordInvoiceAndVoidASale() = runBlocking {
        g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5))
        // Two units at 2000 make the 4000 total passed last, so stock goes from 5 to 3.
        val id = vm.recordSale(listOf(SaleItem(productId = "p1", quantity = 2, unitPrice = 2000.0)), null, "Luis", PaymentMethod.CASH, 4000.0)!!
        assertEquals(3, stock())
        assertEquals("Taza", vm.sales.await { it.isNotEmpty() }.single().items.single().productName)

        val invoice = vm.createInvoice(id).getOrThrow()
        assertEquals(id, invoice.saleId)
        assertEquals(4000.0, invoice.total, 0.0)
        assertEquals(listOf(invoice.id), g.invoices.getInvoices().first().map { it.id })

        vm.deleteSale(id)
        // Deleting voids the sale rather than removing it: it stays in the list with status
        // CANCELED. Each await holds until the flow shows the change.
        assertEquals(SaleStatus.CANCELED, vm.sales.await { it.single().status != SaleStatus.ACTIVE }.single().status)
        assertEquals(5, vm.products.await { it.single().stockQuantity != 3 }.single().stockQuantity)
    }

    @Test fun saleOverTheStockIsRefused() = runBlocking {
        g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5))
        // Six units against five in stock: recordSale returns null and writes nothing.
        assertNull(vm.recordSale(listOf(SaleItem(productId = "p1", quantity = 6, unitPrice = 2000.0)), null, null, PaymentMethod.CASH, 12000.0))
        assertEquals(5, stock())
        assertTrue(g.sales.getAllSales().first().isEmpty())
        assertTrue(vm.createInvoice("no-existe").isFailure)
    }
}
