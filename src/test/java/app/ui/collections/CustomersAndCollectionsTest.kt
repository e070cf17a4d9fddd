/*
 * Exercises customer and collection view models directly against the graph's repositories, with no
 * UI. Records are pushed straight into the DAO or repository up to the plan limit, so that the
 * next add through the view model is the one that gets rejected. The second test then follows one
 * order from status change to a recorded sale and the resulting stock deduction.
 */
package app.ui.collections

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import app.ui.customers.CustomerViewModel
import com.elveno.app.data.repository.toEntity
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.OrderItem
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Customers (duplicate e-mail, plan limit); collections (plan limit, portal link, order status, sale from an order). */
@RunWith(AndroidJUnit4::class)
class CustomersAndCollectionsTest {
    private val g = BizGraph()

    @After fun close() = g.close()

    @Test fun customersDuplicateEmailAndPlanLimit() = runBlocking {
        val vm = with(g) { vm(CustomerViewModel(customers, CommunicationService(), analytics, crashlytics, limits)) }
        val ana = Customer(id = "c1", name = "Ana", email = "ana@correo.cl")
        vm.add(ana)
        // The lookup ignores letter case and trailing spaces: the upper-case, space-padded variant
        // still finds the stored customer.
        assertEquals("c1", vm.findDuplicateByEmail("ANA@correo.cl ", null)?.id)
        // The second argument excludes that customer's own id, so editing a customer is not
        // reported as its own duplicate.
        assertNull(vm.findDuplicateByEmail("ana@correo.cl", "c1"))

        // Inserts c2..c50 through the DAO, bypassing the limit check. Together with c1 that makes
        // 50, so the next add is number 51.
        g.db.customerDao().insertCustomers((2..50).map { Customer(id = "c$it", name = "Cliente $it").toEntity() })
        vm.add(Customer(id = "c51", name = "Otro"))
        assertTrue(vm.error.value!!.contains("límite"))
        // The rejected add must leave the list at exactly 50.
        assertEquals(50, vm.customers.await { it.size == 50 }.size)
        assertNull(g.customers.getCustomerById("c51"))
    }

    @Test fun collectionsLimitPortalAndOrders() = runBlocking {
        val tokens = CustomerTokenService(g.customers, g.collections, g.firestore)
        val vm = with(g) { vm(CollectionViewModel(collections, responses, tokens, customers, analytics, crashlytics, limits)) }
        // The customer has to exist for a portal token to be created for it below.
        g.customers.addCustomer(Customer(id = "c1", name = "Ana"))
        vm.addCollection(Collection(id = "k1", name = "Verano", associatedCustomerIds = listOf("c1")))
        vm.collectionsFlow.await { it.size == 1 }
        assertTrue(vm.customerTokenService.generatePortalUrl(vm.createPortalToken("c1")).isNotBlank())
        (2..10).forEach { g.collections.addCollection(Collection(id = "k$it", name = "Colección $it")) }
        // k1 plus k2..k10 makes 10 collections, so an eleventh through the view model is refused.
        vm.addCollection(Collection(id = "k11", name = "Una más"))
        // addCollection reports asynchronously, so the error is awaited rather than read at once.
        assertTrue(vm.error.await { it != null }!!.contains("límite"))
        assertEquals(10, g.collections.getCollections().first().size)

        g.inventory.addProduct(Product(id = "p1", name = "Polera", sku = "P1", salePrice = 8000.0, stockQuantity = 5))
        // Order r1 asks for 2 units of p1, which costs 8000 and has stock 5.
        g.responses.addResponse(CollectionResponse(id = "r1", collectionId = "k1", customerId = "c1", clientName = "Ana",
            items = mapOf("p1" to OrderItem(quantity = 2))))
        // updateOrderStatusInChain acts on the loaded order, so loadOrder must come first.
        vm.loadOrder("r1")
        vm.updateOrderStatusInChain(OrderStatus.DELIVERED)
        assertEquals(OrderStatus.DELIVERED, vm.order.await { it?.status == OrderStatus.DELIVERED }!!.status)
        assertEquals(OrderStatus.DELIVERED, g.responses.getResponseById("r1")!!.status)

        // The sale total is 2 × 8000 = 16000, and stock drops from 5 to 5 − 2 = 3.
        val sale = with(g) { vm(CollectionViewModel4(responses, auth, sales, inventory, analytics, crashlytics)) }.saveSaleFromOrder("r1").getOrThrow()
        assertEquals(16000.0, sale.total, 0.0)
        assertEquals(3, g.inventory.getProductById("p1")!!.stockQuantity)
    }
}
