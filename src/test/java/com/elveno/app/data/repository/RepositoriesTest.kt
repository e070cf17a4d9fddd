/*
 * Tests inventory, sales and customers through the repository classes, wired by RepositoryGraph on
 * an in-memory database and Firebase. Each test checks both the local effects and the values the
 * repositories derive: stock after movements, the low-stock list, movement summaries, inventory
 * value and customer purchase totals. One test also reads the Firestore copy that a signed-in
 * user's sale gets. The customer test goes one layer higher and checks email duplicate detection
 * through CustomerViewModel.
 */
package com.elveno.app.data.repository

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.tax.InsufficientStockException
import app.ui.customers.CustomerViewModel
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Inventory, sales and customers through the repositories on Room, with their cloud copies. */
@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own in-memory database
     * and a signed-out FirebaseAuth.
     */
    private val graph = RepositoryGraph(ApplicationProvider.getApplicationContext())

    @After fun close() = graph.db.close()

    private suspend fun product(stock: Int, minimum: Int) = graph.inventory.addProduct(
        Product(name = "Taza", sku = "TZ-${System.nanoTime()}", purchasePrice = 1000.0, salePrice = 2500.0,
            stockQuantity = stock, minimumStock = minimum))

    @Test fun stockMovementsChangeStockAndLowStockShows() = runBlocking {
        val id = product(stock = 10, minimum = 3)
        // 10 − 4 leaves 6, which is above the minimum of 3, so the product must not be listed as
        // low.
        graph.inventory.recordStockMovement(StockMovement(productId = id, movementType = StockMovementType.OUT, quantity = 4, reason = "Merma"))
        assertEquals(6, graph.inventory.getProductById(id)!!.stockQuantity)
        assertTrue(graph.inventory.getLowStockProducts().first().none { it.id == id })

        // Setting the stock to 2 records a second movement, from 6 to 2. Since 2 <= 3, the product
        // now counts as low.
        graph.inventory.updateProductStock(id, 2, "Inventario")
        val movements = graph.inventory.getStockMovements(id).first()
        // Sorting by previous stock fixes the order, so the check does not depend on the order the
        // query returns.
        assertEquals(listOf(10 to 6, 6 to 2), movements.map { it.previousStock to it.newStock }.sortedByDescending { it.first })
        assertEquals(listOf(id), graph.inventory.getLowStockProducts().first().map { it.id })
        val summary = graph.inventory.getStockMovementSummary(id)
        // totalOut is 4 + 4 = 8 across the two movements. totalIn is 0 because adding the product
        // with stock 10 recorded no movement.
        assertEquals(listOf(0, 8, 2), listOf(summary.totalIn, summary.totalOut, summary.movementCount))
        // The value is stock × purchase price: 2 × 1000 = 2000. Using the sale price would give
        // 5000.
        assertEquals(2000.0, graph.inventory.getTotalInventoryValue(), 0.0)
    }

    @Test fun saleSavedAndCancelled() = runBlocking {
        // Registering leaves the user signed in, so the repositories write their cloud copies
        // under users/{uid}.
        val uid = graph.authRepository.register("venta${System.nanoTime()}@tienda.cl", "clave123", "Ana", null, "Tienda Ana").getOrThrow().id
        graph.customers.addCustomer(Customer(id = "c1", name = "Pedro", email = "pedro@correo.cl"))
        val id = product(stock = 10, minimum = 1)
        val sale = Sale(id = "s1", customerId = "c1", items = listOf(SaleItem(id, "Taza", 3, 2500.0)), total = 7500.0,
            paymentMethod = PaymentMethod.DEBIT_CARD)
        // Creating the sale takes 3 units from stock (10 → 7) and adds the 7500 total to the
        // customer's purchases.
        graph.sales.createSale(sale)
        assertEquals(7, graph.inventory.getProductById(id)!!.stockQuantity)
        val saved = graph.sales.getAllSales().first().single()
        assertEquals(listOf("Pedro", SaleStatus.ACTIVE.name), listOf(saved.customerName, saved.status.name))
        assertEquals(3, saved.items.single().quantity)
        assertEquals(7500.0, graph.customers.getCustomerById("c1")!!.totalPurchases, 0.0)

        // Asking for 20 units when 7 are in stock throws InsufficientStockException. getAllSales
        // still returns a single sale afterwards, so the refused sale was not stored.
        val refused = runCatching { graph.sales.createSale(sale.copy(id = "s2", items = listOf(SaleItem(id, "Taza", 20, 2500.0)))) }
        assertEquals(listOf(20, 7), (refused.exceptionOrNull() as InsufficientStockException).let { listOf(it.requested, it.available) })

        // Cancelling reverses both side effects of the sale: stock goes back up by 3 to 10, and
        // the customer's total goes down by 7500 to 0.
        graph.sales.cancelSale("s1", "Anulación por error")
        val canceled = graph.sales.getAllSales().first().single()
        assertEquals(listOf(SaleStatus.CANCELED.name, "Anulación por error"), listOf(canceled.status.name, canceled.canceledReason))
        assertEquals(10, graph.inventory.getProductById(id)!!.stockQuantity)
        assertEquals(0.0, graph.customers.getCustomerById("c1")!!.totalPurchases, 0.0)
        // The sale's Firestore document lives under the signed-in user's path, and it carries the
        // cancelled status too.
        val cloud = graph.firestore.collection("users/$uid/sales").document("s1").get().await()
        assertEquals("CANCELED", cloud.getString("status"))
    }

    @Test fun customerDuplicateByEmail() = runBlocking {
        graph.customers.addCustomer(Customer(name = "Ana", email = "ana@tienda.cl"))
        val existing = graph.customers.getAllCustomers().first().single()
        val viewModel = CustomerViewModel(graph.customers, CommunicationService(), AnalyticsHelper(), CrashlyticsHelper(), graph.usageLimits)
        // The lookup trims spaces and ignores case, so padded, upper-case input still finds the
        // stored customer. An empty excludeId excludes nobody.
        assertEquals(existing.id, viewModel.findDuplicateByEmail("  ANA@tienda.cl ", excludeId = "")?.id)
        // Excluding the customer's own id means a customer being edited is not reported as a
        // duplicate of itself.
        assertNull(viewModel.findDuplicateByEmail("ana@tienda.cl", excludeId = existing.id))
        assertNull(viewModel.findDuplicateByEmail("otra@tienda.cl", excludeId = ""))
    }
}
