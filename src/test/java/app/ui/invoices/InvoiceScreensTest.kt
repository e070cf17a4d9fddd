/*
 * Composes the invoice screens directly, with their view models served from the same BizGraph that
 * backs the repositories. show installs an owner built from vms as LocalViewModelStoreOwner, so
 * screens that look up other view models find these same instances. Each test seeds data through
 * the repositories, drives the screen, and then reads the stored invoices and sales back to check
 * totals, lines and links. InvoiceSettingsStore is process-wide, so the settings in place before a
 * test are restored when it ends.
 */
package app.ui.invoices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import app.ui.customers.CustomerViewModel
import app.ui.profile.ProfileViewModel
import app.ui.sales.SalesViewModel
import com.elveno.app.data.service.CommunicationService
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.InvoiceTemplateType
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.SaleItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The invoice screens as the main graph shows them, on the real repositories. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1200dp")
class InvoiceScreensTest {
    @get:Rule val rule = createComposeRule()
    /**
     * JUnit builds a new test instance per test, so each test gets its own graph and its own
     * freshly seeded data.
     */
    private val g = BizGraph()
    private val sales = g.vm(SalesViewModel(g.sales, g.inventory, g.invoices, g.analytics, g.crashlytics, g.performance))
    private val invoices = g.vm(InvoiceViewModel(g.invoices))
    /**
     * The list carries every view model the screens may request, including settings and messages,
     * although the tests use only sales and invoices directly.
     */
    private val vms = listOf(sales, invoices, g.vm(CustomerViewModel(g.customers, CommunicationService(), g.analytics, g.crashlytics, g.limits)),
        g.vm(ProfileViewModel(g.auth)), g.vm(InvoiceSettingsViewModel()), g.vm(app.ui.components.MessageViewModel()))
    /**
     * Two Tazas at 2000 make 4000 gross; the stored split is 3361 net plus 639 tax.
     */
    private val saved = Invoice(id = "f1", number = "F-00001", customerId = "c1", items = listOf(InvoiceItem("Taza", "Taza", 2000.0, 2)),
        subtotal = 3361.0, tax = 639.0, total = 4000.0)
    /**
     * Captured before any test changes it, so close can put the shared store back the way it was.
     */
    private val settingsBefore = InvoiceSettingsStore.settings.value

    /**
     * Runs for every test instance, so customer c1 exists before any screen is composed.
     */
    init { runBlocking { g.customers.addCustomer(Customer(id = "c1", name = "Luisa")) } }

    @After fun close() { InvoiceSettingsStore.updateSettings(settingsBefore); g.close() }

    // The screens ask their other view models from the owner, as the app's graph gives them
    private fun show(content: @Composable () -> Unit) {
        val owner = g.owner(vms)
        rule.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content = content) }
    }
    /**
     * Waits up to 30 s for any node whose text contains the given text.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun listShowsASavedInvoiceAndSearchFiltersIt() {
        runBlocking { g.invoices.addInvoice(saved) }
        var opened: Invoice? = null
        show { InvoiceListScreen(onInvoiceClick = { opened = it }, onCreateInvoice = {}, onSettingsClick = {}) }
        waitFor("F-00001")
        rule.onNodeWithText("F-00001").performClick()
        assertEquals("f1", opened?.id)
        // No invoice number contains "F-009", so the list falls back to its empty message and the
        // saved row disappears.
        rule.onNodeWithText("Buscar facturas").performTextInput("F-009")
        waitFor("No hay facturas")
        assertEquals(0, rule.onAllNodes(hasText("F-00001")).fetchSemanticsNodes().size)
    }

    @Test fun detailShowsTheInvoiceWithTheAccountsBusiness() {
        runBlocking { g.invoices.addInvoice(saved) }
        show { InvoiceDetailScreen(invoiceId = "f1", onBack = {}) }
        waitFor("Factura F-00001")
        waitFor("Tienda Ana") // the signed-in account's business overrides the stored one
        rule.onNodeWithText("Cliente: Luisa").assertExists()
        rule.onNodeWithText("Ver PDF").assertExists()
    }

    @Test fun createAnInvoiceFromASaleWithNetPrices() {
        // Two Tazas at 2000 are recorded as a cash sale to Luisa for 4000; its id is passed to the
        // form so the form starts from that sale.
        val saleId = runBlocking {
            g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5))
            g.inventory.addProduct(Product(id = "p2", name = "Lápiz", sku = "L1", salePrice = 500.0, stockQuantity = 5))
            sales.recordSale(listOf(SaleItem("p1", quantity = 2, unitPrice = 2000.0)), "c1", "Luisa", com.elveno.app.domain.model.PaymentMethod.CASH, 4000.0)!!
        }
        var savedId: String? = null
        show { SaleFormScreen(onBack = {}, onInvoiceSaved = { savedId = it }, saleId = saleId) }
        waitFor("SUBTOTAL") // the sale's product became a line
        rule.onNodeWithText("Buscar por nombre o SKU").performTextInput("lápiz")
        // Searching for "lápiz" leaves one product to add, so a single Lápiz line joins the sale's
        // Taza line.
        rule.onNodeWithText("  + Agregar", substring = true).performClick()
        val form = rule.onNode(hasScrollToNodeAction())
        form.performScrollToNode(hasText("Precios netos"))
        // The "Precios netos" option has the form add IVA on top of the line prices, as the
        // assertions below show.
        rule.onNodeWithText("Precios netos").performClick()
        form.performScrollToNode(hasText("💾 Guardar Factura"))
        rule.onNodeWithText("💾 Guardar Factura").performClick()
        // single fails if the form stored more than one invoice.
        val invoice = g.invoices.getInvoices().await { it.isNotEmpty() }.single()
        // The callback must report the id of the invoice that was stored.
        rule.waitUntil(30_000) { savedId == invoice.id }
        assertEquals("c1", invoice.customerId)
        assertEquals(listOf("Taza" to 2, "Lápiz" to 1), invoice.items.map { it.productName to it.quantity })
        // net prices: 19 % IVA is added on top of 4500
        assertEquals(4500.0, invoice.subtotal, 0.01)
        // Lines of 2 × 2000 and 1 × 500 make 4500 net; adding 19 % (855) gives 5355.
        assertEquals(5355.0, invoice.total, 0.01)
        // the sale that the invoice records (beside the one the form started from) totals the same
        val recorded = g.sales.getAllSales().await { it.size == 2 }.single { it.id != saleId }
        assertEquals(invoice.total, recorded.total, 0.01)
        // the invoice keeps that sale's id, which the list's "Con Venta" counts
        assertEquals(recorded.id, g.invoices.getInvoices().await { true }.single().saleId)
    }

    // Here, not from MainActivity: the form's save navigates from the Room thread under the test host
    @Test fun invoiceWithANewSaleRecordsTheSaleAndMovesStock() {
        // Taza starts with a stock of 5, so the single unit the form adds should leave 4.
        runBlocking { g.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5)) }
        var savedId: String? = null
        show { SaleFormScreen(onBack = {}, onInvoiceSaved = { savedId = it }) }
        rule.onNodeWithText("Buscar por nombre o SKU").performTextInput("taza")
        rule.onNodeWithText("  + Agregar", substring = true).performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("💾 Guardar Factura"))
        rule.onNodeWithText("💾 Guardar Factura").performClick()
        // The save callback is waited for before the sale and stock are read.
        rule.waitUntil(30_000) { savedId != null }
        // the sale is what Ventas lists, and it took its stock
        assertEquals(listOf("Taza" to 1), sales.sales.await { it.isNotEmpty() }.single().items.map { it.productName to it.quantity })
        // One Taza was sold, so the stock goes from 5 to 4.
        assertEquals(4, runBlocking { g.inventory.getProductById("p1")!!.stockQuantity })
    }

    @Test fun settingsSaveTheTemplateIntoSavedInvoices() {
        runBlocking { g.invoices.addInvoice(saved) }
        var back = false
        show { CheckoutDialog(onBack = { back = true }) }
        // Each option sits low in the dialog, so it is scrolled into view before it is tapped.
        rule.onNodeWithText("Moderna").performScrollTo().performClick()
        rule.onNodeWithText("💾 Guardar configuración").performScrollTo().performClick()
        // The dialog calls onBack once saving is done, which signals that the settings were
        // written.
        rule.waitUntil(30_000) { back }
        assertEquals(InvoiceTemplateType.MODERN, InvoiceSettingsStore.settings.value.defaultTemplate)
        // the new default template also goes to the saved invoices
        g.invoices.getInvoices().await { it.single().template == InvoiceTemplateType.MODERN }
    }
}
