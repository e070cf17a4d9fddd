/*
 * Composes RecordSaleScreen with real view models from a BizGraph and one seeded product, then
 * records a sale through the UI. The view models are built in a fixed order: the first three are
 * cast back and passed to the screen, and all of them are served through an owner so the screen's
 * other lookups get the same instances. After the save, the test reads the stored sale and the
 * stock straight from the repositories, then generates the invoice from the follow-up dialog.
 */
package app.ui.sales

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.collections.CollectionViewModel
import app.ui.components.ProcessOverlayViewModel
import app.ui.components.formatCurrency
import app.ui.customers.CustomerViewModel
import app.ui.invoices.InvoiceViewModel
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Recording a sale on the screen: pick a quantity, the total follows, saving stores the sale and takes the stock. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1200dp") // tall enough that the fixed footer covers no product row
class RecordSaleScreenTest {
    @get:Rule val rule = createComposeRule()
    private val g = BizGraph()

    @After fun close() = g.close()

    @Test fun recordASaleOnTheScreen() {
        runBlocking { g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5)) }
        // The order matters: indexes 0 to 2 are cast back below to SalesViewModel,
        // InvoiceViewModel and CollectionViewModel.
        val vms = with(g) {
            listOf(
                vm(SalesViewModel(sales, inventory, invoices, analytics, crashlytics, performance)), vm(InvoiceViewModel(invoices)),
                vm(CollectionViewModel(collections, responses, CustomerTokenService(customers, collections, firestore), customers, analytics, crashlytics, limits)),
                vm(CustomerViewModel(customers, CommunicationService(), analytics, crashlytics, limits)), vm(ProcessOverlayViewModel())
            )
        }
        // The screen asks its other view models from the owner, as the app's graph would give them
        val owner = g.owner(vms)
        var saved = false
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                RecordSaleScreen(onSave = { saved = true }, viewModel = vms[0] as SalesViewModel, invoiceViewModel = vms[1] as InvoiceViewModel, collectionViewModel = vms[2] as CollectionViewModel)
            }
        }
        // The product list loads from the repository asynchronously, so the first "Agregar" button
        // exists only once "Taza" is shown.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Taza")).fetchSemanticsNodes().isNotEmpty() }
        // Two taps take the quantity from 0 to 2, which makes the expected total 2 × 2000 = 4000.
        repeat(2) { rule.onAllNodesWithContentDescription("Agregar")[0].performClick(); rule.waitForIdle() }
        val list = rule.onNode(hasScrollToNodeAction())
        // Scrolling to the total fails unless a node with that exact formatted amount exists.
        list.performScrollToNode(hasText("Total: ${formatCurrency(4000.0)}"))
        list.performScrollToNode(hasText("DEBIT_CARD"))
        rule.onNodeWithText("DEBIT_CARD").performClick()
        rule.onNodeWithText("💰 Guardar Venta").performClick()
        // The save stops at the invoice prompt, so onSave has not run yet, and the next assertion
        // checks exactly that.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("¿Deseas generar la factura de esta venta?")).fetchSemanticsNodes().isNotEmpty() }
        val sale = runBlocking { g.sales.getAllSales().first().single() }
        assertEquals(listOf("Taza" to 2), sale.items.map { it.productName to it.quantity })
        assertEquals(4000.0, sale.total, 0.0)
        assertEquals(PaymentMethod.DEBIT_CARD, sale.paymentMethod)
        // The stock goes from 5 to 3 after two units are sold.
        assertEquals(3, runBlocking { g.inventory.getProductById("p1")!!.stockQuantity })
        assertEquals(false, saved)
        // The dialog generates the sale's invoice
        rule.onNodeWithText("Generar factura").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("La factura se generó correctamente.")).fetchSemanticsNodes().isNotEmpty() }
        // The generated invoice points back to the sale just recorded through its saleId.
        assertEquals(listOf(sale.id), runBlocking { g.invoices.getInvoices().first().map { it.saleId } })
    }
}
