/*
 * Builds the dashboard screen on a real RepositoryGraph over Room. It registers a user, then seeds
 * two products, a customer, a sale and a rent expense, and wires a DashboardRepositoryImpl with
 * expense, collection and invoice repositories. The test scrolls to each expected metric text,
 * then records a second sale and waits for the monthly total to grow, which shows the screen
 * follows new data. Finally it follows the tools and reports actions and checks which navigation
 * callbacks fired, in order.
 */
package app.ui.dashboard

import android.content.Context
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.components.formatCurrency
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.DashboardRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InspirationRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The dashboard shows the business metrics computed from Room data and follows new sales. */
@RunWith(AndroidJUnit4::class)
class DashboardScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built on the application context. Its database is closed after the test.
     */
    private val graph = RepositoryGraph(context)

    @After fun close() = graph.db.close()

    /**
     * Scrolls the first scrollable container to a node containing the text, retrying for up to 30
     * s. A successful scroll doubles as the assertion that the text is shown.
     */
    private fun shows(text: String) {
        rule.waitUntil(30_000) {
            runCatching { rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    }

    @Test fun metricsFromRoomData() {
        val opened = mutableListOf<String>()
        lateinit var taza: String
        val viewModel = runBlocking {
            // The nanoTime suffix gives every run a new e-mail, so registration does not meet an
            // existing account.
            graph.authRepository.register("panel${System.nanoTime()}@tienda.cl", "clave123", "Ana", null, "Tienda Ana").getOrThrow()
            // addProduct returns the generated id, which the sale items must reference.
            taza = graph.inventory.addProduct(Product(name = "Taza", sku = "TZ", purchasePrice = 1000.0, salePrice = 2500.0, stockQuantity = 10, minimumStock = 1))
            // Stock 2 against a minimum of 5 puts this product in the low-stock list checked
            // below.
            graph.inventory.addProduct(Product(name = "Plato", sku = "PL", purchasePrice = 500.0, salePrice = 900.0, stockQuantity = 2, minimumStock = 5))
            graph.customers.addCustomer(Customer(id = "c1", name = "Pedro", email = "pedro@correo.cl"))
            // 3 units × 2500 = 7500, the monthly sales total before the second sale.
            graph.sales.createSale(Sale(id = "s1", customerId = "c1", items = listOf(SaleItem(taza, "Taza", 3, 2500.0)), total = 7500.0,
                paymentMethod = PaymentMethod.CASH))
            val expenses = ExpenseRepositoryImpl(graph.db.expenseDao(), graph.cloudSync, graph.authRepository)
            // Dated now, so the expense counts in the current month's expenses.
            expenses.addExpense(Expense("e1", "Arriendo", 2000.0, ExpenseCategory.RENT, null,
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()), null, null, ExpenseStatus.PAID))
            val repository = DashboardRepositoryImpl(graph.sales, graph.inventory, graph.customers, expenses,
                CollectionRepositoryImpl(graph.db.collectionDao(), graph.firestore, graph.authRepository, graph.inventory),
                InvoiceRepositoryImpl(graph.db.invoiceDao(), graph.firestore, graph.authRepository, graph.sales))
            // recordLogin gives the login section an entry to show.
            DashboardViewModel(repository, graph.authRepository, LoginTrackingService(context).apply { recordLogin() })
        }
        rule.setContent {
            // Each route yields a callback that appends that route to opened, so the test can
            // assert both which actions fired and their order.
            val go = { route: String -> { opened += route; Unit } }
            DashboardScreen(
                viewModel = viewModel, tipViewModel = InspirationTipViewModel(InspirationRepositoryImpl(graph.db.inspirationTipDao())),
                uiPreferencesStore = UiPreferencesStore(context),
                onNavigateToInventory = go("inventory"), onNavigateToSales = go("sales"), onNavigateToCustomers = go("customers"),
                onNavigateToExpenses = go("expenses"), onNavigateToCollections = go("collections"), onNavigateToInvoices = go("invoices"),
                onNavigateToReports = go("reports"), onNavigateToCalculators = go("tools"), onNewSale = go("sales/record"),
                onNewExpense = go("expenses/add"), onNewCustomer = go("customers/add"), onNewCollection = go("collections/add"),
                onNavigateToSettings = go("settings"), onLogout = go("logout")
            )
        }
        shows("Hola, Ana")
        shows(formatCurrency(7500.0)) // ventas del mes y ticket promedio
        shows(formatCurrency(4500.0)) // margen: 7.500 - 3 x 1.000
        // 4500 / 7500 = 0.6, the margin as a share of sales.
        shows("60.0%")
        shows("Plato: 2 (mínimo 5)")
        shows("📦 Taza")
        shows("👤 Pedro")
        shows(formatCurrency(2000.0)) // gastos del mes

        runBlocking {
            // One more unit at 2500 takes the monthly total to 7500 + 2500 = 10000.
            graph.sales.createSale(Sale(id = "s2", customerId = null, items = listOf(SaleItem(taza, "Taza", 1, 2500.0)),
                total = 2500.0, paymentMethod = PaymentMethod.CASH))
        }
        shows(formatCurrency(10000.0))
        shows("Herramientas")
        rule.onNodeWithText("Herramientas").performClick()
        shows("📊 Ver reportes") // DashboardLazyContent's QuickActionsItem
        rule.onNodeWithText("📊 Ver reportes").performClick()
        shows("🔐 Inicios de sesión")
        // Only the two clicked actions may have navigated, tools first and then reports.
        rule.runOnIdle { assertEquals(listOf("tools", "reports"), opened) }
    }
}
