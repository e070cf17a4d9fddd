/*
 * Runs the sales, invoice and report screens of MainActivity under Robolectric. The repositories
 * come from the providers of the application's own generated component. start clears the database,
 * registers and confirms a fresh user, seeds Taza and Luisa, then launches the activity and waits
 * for the greeting before running the test body. waitFor polls the semantics tree, menu opens the
 * drawer, and stock reads Taza's stock; newSaleOfTwo builds the cart that the sale tests share.
 */
package app.ui.sales

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation2.SingletonCImpl
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import app.ui.components.formatCurrency
import app.ui.invoices.InvoiceSettingsStore
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository
import com.google.firebase.auth.FirebaseAuth
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Sales, invoices and reports from the app's start, on the app's own graph: a shop with Taza (2000, stock 5) and Luisa. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class SalesJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<ElveNoApplication>()
    /**
     * The generated singleton component is cast to SingletonCImpl to reach its repository
     * providers.
     */
    private val graph = app.generatedComponent() as SingletonCImpl
    /**
     * These getters call the provider on each access instead of holding one instance in the test.
     */
    private val inventory get() = graph.inventoryRepositoryProvider.get() as InventoryRepository
    private val sales get() = graph.salesRepositoryProvider.get() as SalesRepository
    private val invoices get() = graph.invoiceRepositoryProvider.get() as InvoiceRepository

    private fun shows(value: String) = waitFor("no aparece: $value") { rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    private fun waitFor(what: String, done: () -> Boolean) {
        // Up to 400 rounds, each with a 50 ms sleep, a main-looper idle and a 100 ms Compose clock
        // step, giving about 20 s of real sleep.
        repeat(400) { if (done()) return; Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100) }
        // The failure message adds the semantics configuration of every root and of every node
        // that has any text.
        throw AssertionError(what + "\n" + rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().joinToString { it.config.toString() } + rule.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().joinToString { it.config.toString() })
    }
    private fun click(t: String) { rule.onAllNodesWithText(t)[0].performClick(); ShadowLooper.idleMainLooper() }
    private fun menu(t: String) { rule.onNodeWithContentDescription("Menú").performClick(); click(t) }
    /**
     * Reads p1's stock from the repository, not from the screen.
     */
    private fun stock() = runBlocking { inventory.getProductById("p1")!!.stockQuantity }

    /**
     * Set inside start so a test body can reach the activity, for example to press back.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** A kept session of a shop with one product and one customer, then the app's start. */
    private fun start(test: () -> Unit) {
        val auth = FirebaseAuth.getInstance()
        val email = "ana${System.nanoTime()}@tienda.cl"
        runBlocking(Dispatchers.IO) {
            ElveNoDatabase.getInstance(app).clearAllTables() // the database instance outlives a test
            // Registered as an earlier run did (MainGraphTest): the graph's own auth starts from that session
            val fs = FirebaseFirestore.getInstance()
            // The user is registered through a separately built AuthRepository2. The data seeded
            // below goes through repositories taken from the graph.
            val user = AuthRepository2(auth, fs, CloudSyncRepository(fs, ElveNoDatabase.getInstance(app), ImageService(FirebaseStorage.getInstance()), app)) { throw IllegalStateException() }
                .register(email, "secreto1", "Ana", null, "Tienda Ana").getOrThrow()
            auth.confirmEmail(email)
            UiPreferencesStore(app).loadForUser(user.id)
            // Taza at 2000 with stock 5 is the basis of every amount and stock check below.
            inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T1", salePrice = 2000.0, stockQuantity = 5))
            (graph.customerRepositoryProvider.get() as CustomerRepository).addCustomer(Customer(id = "c1", name = "Luisa", phone = "+56 9 1234 5678"))
        }
        // Each test body runs while the scenario is open and the greeting is on screen. use closes
        // the activity afterwards.
        ActivityScenario.launch(MainActivity::class.java).use { scenario = it; shows("Hola, Ana"); test() }
    }

    /** Ventas → Nueva Venta with Luisa and two Tazas. */
    private fun newSaleOfTwo() {
        menu("Ventas"); click("Nueva Venta")
        // The picker lists Luisa only after it opens, so each step waits for its text.
        shows("Seleccionar cliente"); click("Seleccionar cliente"); shows("Luisa"); click("Luisa")
        shows("Taza")
        // Clicking the first Agregar twice puts two Tazas in the cart, for a subtotal of 2 × 2000
        // = 4000.
        repeat(2) { rule.onAllNodesWithContentDescription("Agregar")[0].performScrollTo().performClick(); ShadowLooper.idleMainLooper() }
    }

    @Config(qualifiers = "en") // the customer picker is a dialog with a text field (under a width/height qualifier it may never settle)
    @Test fun saleWithCollectionCreatesItAndOffersThePortalLinkByWhatsApp() = start {
        newSaleOfTwo()
        rule.onNodeWithText("Crear colección con esta venta").performScrollTo().performClick()
        rule.onNodeWithText("Nombre de la colección").performScrollTo().performTextInput("Pedido Luisa")
        click("💰 Guardar Venta")
        shows("Enviar por WhatsApp")
        val collections = graph.collectionRepositoryProvider.get() as CollectionRepository
        waitFor("sin colección") { runBlocking { collections.getCollections().first() }.isNotEmpty() }
        val collection = runBlocking { collections.getCollections().first().single() }
        assertEquals("Pedido Luisa", collection.name)
        assertEquals(listOf("c1"), collection.associatedCustomerIds)
        // Saving the two-Taza sale leaves a stock of 5 − 2 = 3.
        assertEquals(3, stock())
        click("Enviar por WhatsApp")
        var whatsApp = ""
        waitFor("WhatsApp no se abrió") {
            // Every started activity is drained, and the first one with a wa.me data URI is kept.
            generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.data?.toString() }.firstOrNull { it.contains("wa.me") }?.also { whatsApp = it } != null
        }
        // Luisa's phone +56 9 1234 5678 must appear in the link as 56912345678.
        assertTrue(whatsApp, whatsApp.startsWith("https://wa.me/56912345678?text="))
        // The message text in the query must carry the collection's portal link.
        assertTrue(whatsApp, Uri.parse(whatsApp).getQueryParameter("text")!!.contains("/portal/"))
        shows("¿Deseas generar la factura de esta venta?")
    }

    @Config(qualifiers = "en") // the customer picker is a dialog with a text field (under a width/height qualifier it may never settle)
    @Test fun saleOverTheStockSaysWhy() = start {
        newSaleOfTwo()
        // Lápiz is added with stock 10 after the cart already exists.
        runBlocking { inventory.addProduct(Product(id = "p2", name = "Lápiz", sku = "L1", salePrice = 500.0, stockQuantity = 10)) }
        shows("Lápiz") // listed by name: Lápiz's quantity field comes first
        rule.onAllNodesWithText("Cant.")[0].performScrollTo().performTextReplacement("6")
        // The quantity entry checks this product's stock alone (NavigationContentBuilder kind 10): other lines don't count
        rule.onAllNodesWithText("Cant.")[1].performScrollTo().performTextReplacement("3")
        // The subtotal shown is Taza's 3 × 2000 = 6000.
        shows("Subtotal: ${formatCurrency(6000.0)}")
        rule.onAllNodesWithText("Cant.")[1].performScrollTo().performTextReplacement("6")
        // Six Tazas exceed the stock of 5, and the message names both numbers.
        shows("Stock insuficiente para Taza\nDisponible: 5, Solicitado: 6")
        // The refused sale must leave no stored sale.
        assertTrue(runBlocking { sales.getAllSales().first() }.isEmpty())
    }

    @Config(qualifiers = "en") // the customer picker is a dialog with a text field (under a width/height qualifier it may never settle)
    @Test fun unfinishedSaleComesBackFromItsDraft() = start {
        newSaleOfTwo()
        // Going back from the form leaves the two-Taza cart as a draft, which Nueva Venta then
        // offers to recover.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Nueva Venta"); shows("Venta sin terminar"); click("Recuperar")
        // The recovered cart shows 2 × 2000 = 4000.
        shows("Subtotal: ${formatCurrency(4000.0)}")
    }

    @Test fun salesListWithNoSalesEndsLoadingAndOpensReports() = start {
        // With no sales the list must reach its empty state, Registrar una venta, rather than stay
        // loading.
        menu("Ventas"); shows("Registrar una venta")
        click("Reportes"); shows("Ingresos: ")
    }

    @Test fun invoiceOverTheStockSaysWhyAndStoresNothing() = start {
        menu("Facturas"); click("Nueva Factura")
        rule.onNodeWithText("Buscar por nombre o SKU").performTextInput("taza")
        // The label is matched exactly, leading spaces included.
        click("  + Agregar")
        // Asks for 9 Tazas against a stock of 5.
        rule.onNodeWithText("Cantidad").performScrollTo().performTextReplacement("9")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("💾 Guardar Factura"))
        click("💾 Guardar Factura")
        shows("Stock insuficiente: Taza\nSolicitado: 9, Disponible: 5")
        assertTrue(runBlocking { invoices.getInvoices().first() }.isEmpty())
        assertTrue(runBlocking { sales.getAllSales().first() }.isEmpty())
        // Neither an invoice nor a sale is stored, and the stock stays at 5.
        assertEquals(5, stock())
    }

    @Config(qualifiers = "en") // the customer picker is a dialog with a text field (under a width/height qualifier it may never settle)
    @Test fun invoiceFromASaleStoresItsIva() = start {
        // F-00001 of two was deleted: the next number is still a new one
        runBlocking { invoices.addInvoice(Invoice(id = "f2", number = "F-00002", items = listOf(InvoiceItem("Taza", "Taza", 2000.0, 1)), subtotal = 1680.67, tax = 319.33, total = 2000.0)) }
        newSaleOfTwo()
        click("💰 Guardar Venta")
        shows("Omitir"); click("Omitir")
        shows("Generar factura"); click("Generar factura")
        shows("La factura se generó correctamente.")
        val invoice = runBlocking { invoices.getInvoices().first().single { it.id != "f2" } }
        // With F-00002 the highest stored number, the new invoice must get F-00003.
        assertEquals("F-00003", invoice.number)
        // 4000 with IVA included: net 3361.34 + IVA 638.66, as the sale shows them
        assertEquals(3361.34, invoice.subtotal, 0.01)
        assertEquals(638.66, invoice.tax, 0.01)
        assertEquals(4000.0, invoice.total, 0.0)
    }

    @Test fun invoiceSettingsOpenFromTheListAndStoreTheIvaFlag() = start {
        // InvoiceSettingsStore is read statically and outlives the activity, so the previous
        // settings are restored in finally for the tests that follow.
        val before = InvoiceSettingsStore.settings.value
        try {
            menu("Facturas"); click("⚙️ Configuración de facturas")
            // Choosing Precios netos and saving must set productPriceIncludesTaxForInvoice to
            // false and return to the invoice list.
            rule.onNodeWithText("Precios netos").performScrollTo().performClick()
            rule.onNodeWithText("💾 Guardar configuración").performScrollTo().performClick()
            shows("Nueva Factura")
            assertEquals(false, InvoiceSettingsStore.settings.value.productPriceIncludesTaxForInvoice)
        } finally { InvoiceSettingsStore.updateSettings(before) }
    }

    @Test fun invoiceIsDeletedAfterConfirming() = start {
        runBlocking { invoices.addInvoice(Invoice(id = "f1", number = "F-00001", items = listOf(InvoiceItem("Taza", "Taza", 2000.0, 1)), subtotal = 1680.67, tax = 319.33, total = 2000.0)) }
        menu("Facturas"); shows("F-00001")
        rule.onNodeWithContentDescription("Opciones de factura").performClick()
        click("Enviar")
        shows("¿Eliminar la factura F-00001?")
        click("Eliminar")
        // Waits until the repository holds no invoice at all.
        waitFor("la factura sigue") { runBlocking { invoices.getInvoices().first() }.isEmpty() }
    }

    @Test fun reportsLeaveVoidedSalesOutShowTheExportErrorAndShareEveryFile() = start {
        runBlocking(Dispatchers.IO) {
            sales.createSale(Sale(id = "s1", items = listOf(SaleItem("p1", "Taza", 2, 2000.0)), total = 4000.0))
            sales.createSale(Sale(id = "s2", items = listOf(SaleItem("p1", "Taza", 1, 2000.0)), total = 2000.0))
            // s2 is cancelled, so only s1's 4000 counts as income.
            sales.cancelSale("s2", "Error de caja")
        }
        menu("Reportes"); shows("Ingresos: ")
        shows("Ingresos: ${formatCurrency(4000.0)}")
        click("📊 Exportar Reporte"); click("💰 ventas"); click("Exportar")
        // This first export attempt must fail with the message asking for at least one data type.
        shows("Selecciona al menos un tipo de datos")
        click("Cerrar")
        click("📊 Exportar Reporte"); click("💰 ventas"); click("📦 inventario"); click("Exportar")
        shows("Exportación completada")
        click("Compartir")
        // The chooser wraps an ACTION_SEND_MULTIPLE intent that carries the exported files as
        // stream Uris.
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION") val files = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // File names are cut at _export and sorted, so the check ignores their order and suffix.
        assertEquals(listOf("inventario", "ventas"), files.map { it.lastPathSegment!!.substringBefore("_export") }.sorted())
    }
}
