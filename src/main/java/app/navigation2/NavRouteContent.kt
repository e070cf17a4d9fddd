package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.CalculatorsToBreakEven
import app.navigation.CalculatorsToInvestmentRecovery
import app.navigation.CalculatorsToMargin
import app.navigation.CalculatorsToPrice
import app.navigation.CustomersToEdit
import app.navigation.CustomersToImport
import app.navigation.DashboardNavAction
import app.navigation.DashboardToCalculators
import app.navigation.DashboardToInvoices
import app.navigation.DashboardToLogout
import app.navigation.DashboardToNewSale
import app.navigation.DashboardToReports
import app.navigation.DashboardToSettings
import app.navigation.ExpensesToAdd
import app.navigation.ExpensesToEdit
import app.navigation.InventoryToAddProduct
import app.navigation.InventoryToEditProduct
import app.navigation.InventoryToHistory
import app.navigation.InvoicesToEdit
import app.navigation.MainRouteAction
import app.navigation.MainRouteArgAction
import app.navigation.MainScreen
import app.navigation.MainScreenSingletons
import app.navigation.NavigateToAddCustomer
import app.navigation.NavigateToCollectionChat
import app.navigation.NavigateToCollectionEdit
import app.navigation.NavigateToCollectionResponses
import app.navigation.NavigateToCollectionsAdd
import app.navigation.NavigateToCreateInvoice
import app.navigation.NavigateToCustomers
import app.navigation.NavigateToExpenses
import app.navigation.NavigateToInventory
import app.navigation.NavigateToInvoiceDetail
import app.navigation.NavigateToOrderResponse
import app.navigation.NavigateToProductCategoryManagement
import app.navigation.NavigateToProductDetail
import app.navigation.NavigateToSales
import app.navigation.navigateToCollectionsAction
import app.reports.ReportsScreen
import app.ui.auth.ForgotPasswordScreen
import app.ui.auth.LoginScreen
import app.ui.calculators.BreakEvenScreen
import app.ui.calculators.InvestmentRecoveryScreen
import app.ui.calculators.MarginCalculatorScreen
import app.ui.calculators.PriceCalculatorScreen
import app.ui.collections.CollectionDetailsScreen
import app.ui.collections.CollectionFormScreen
import app.ui.collections.CollectionListScreen
import app.ui.collections.CollectionResponsesScreen
import app.ui.collections.OrderDetailScreen
import app.ui.common.HandleBack
import app.ui.customers.ContactImportScreen
import app.ui.customers.CustomerFormScreen
import app.ui.customers.CustomerListScreen
import app.ui.dashboard.DashboardScreen
import app.ui.expenses.ExpenseFormScreen
import app.ui.expenses.ExpenseListScreen
import app.ui.inventory.InventoryListScreen
import app.ui.invoices.CheckoutDialog
import app.ui.invoices.InvoiceDetailScreen
import app.ui.invoices.InvoiceListScreen
import app.ui.invoices.SaleFormScreen
import app.ui.tools.CalculatorsScreen
import app.ui.welcome.WelcomeScreen
import kotlin.jvm.internal.Lambda

/** Content of every navigation destination, selected by [index]. */
class NavRouteContent(val navController: NavHostController, val index: Int) :
    Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Runs the destination chosen by index; the changed argument is the caller's Compose change
     * mask and is only forwarded to tracing here.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Each index is a fixed destination, so renumbering a branch changes which screen any
        // NavRouteContent already built with that index shows. Index 29 and every value outside
        // 0..28 fall through to the margin calculator branch.
        when (index) {
            0 -> {
                // Every traceEventStart must be matched by exactly one traceEventEnd in the same
                // branch. Both are checked separately against isTraceInProgress, so nothing is
                // recorded when no trace is running.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1884695244, changed, -1,
                        "com.example.shopkeeper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:472)"
                    )
                }
                // The action built with index 2 is passed as the main screen's only callback. The
                // trailing integers here and in the calls below are the Compose change mask and
                // the default mask.
                MainScreen(0, 1, composer, null, DashboardNavAction(navController, 2))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1199235693, changed, -1,
                        "com.example.shopkeeper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:227)"
                    )
                }
                // A set bit n in the last integer makes the callee use its own default for
                // parameter n, counting from zero, so the nulls in those positions are never read.
                // Here 12 is bits 2 and 3, so the third and fourth arguments are defaulted.
                WelcomeScreen(
                    DashboardNavAction(navController, 0),
                    DashboardNavAction(navController, 1),
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1825652676, changed, -1,
                        "com.example.shopkeeper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:243)"
                    )
                }
                // 6 is bits 1 and 2, so only the first argument, the navigation action, is used.
                LoginScreen(DashboardNavAction(navController, 3), null, null, composer, 0, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1862554281, changed, -1,
                        "com.example.shopkeeper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:412)"
                    )
                }
                // Shows this destination at three quarters of the current density
                val localDensity = composer.consume(LocalDensity)
                // Only density is scaled; fontScale is kept. Because sp converts through density
                // times fontScale, text shrinks along with dp. For example, a density of 2.0
                // becomes 1.5, so 16 dp draws as 24 px instead of 32.
                val scaledDensity = Density(localDensity.density * 0.75f, localDensity.fontScale)
                // The content lambda is remembered under a fixed key so it survives recomposition.
                // The scaled density applies only inside it, and it renders NavHostContentLambda
                // with index 1.
                CompositionLocalProvider(
                    LocalDensity.provides(scaledDensity),
                    rememberComposableLambda(589668503, true, NavHostContentLambda(navController, 1), composer, 54),
                    composer,
                    ProvidedValue.`$stable` or 0x30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1869934602, changed, -1,
                        "com.example.shopkeeper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:439)"
                    )
                }
                // 12 is bits 2 and 3, so both actions are used and the two nulls are defaulted.
                ForgotPasswordScreen(
                    DashboardNavAction(navController, 8),
                    DashboardNavAction(navController, 9),
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1520045389, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:460)"
                    )
                }
                // HandleBack is registered before the list so back presses on this destination go
                // to the action with index 10.
                HandleBack(false, DashboardNavAction(navController, 10), composer, 0, 1)
                // 24 is bits 3 and 4, so the two nulls after the third action are defaulted.
                ExpenseListScreen(
                    ExpensesToAdd(navController),
                    ExpensesToEdit(navController),
                    DashboardNavAction(navController, 11),
                    null,
                    null,
                    composer,
                    0,
                    24
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -728726747, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:476)"
                    )
                }
                // 14 is bits 1, 2 and 3, so this form gets no id and opens without an existing
                // record.
                ExpenseFormScreen(
                    DashboardNavAction(navController, 12),
                    null,
                    null,
                    null,
                    composer,
                    0,
                    14
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        44315204, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:479)"
                    )
                }
                // The id is left nullable here. When the argument is missing, the form receives
                // null, just like the index 6 branch, instead of an empty string.
                val expenseId = entry.arguments?.getString("expenseId")
                // 12 defaults only the third and fourth parameters, so expenseId is really passed,
                // unlike the mask of 14 used at index 6.
                ExpenseFormScreen(
                    DashboardNavAction(navController, 13),
                    expenseId,
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        817357155, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:488)"
                    )
                }
                // Back handling here uses the action with index 14, separate from the list's own
                // back action with index 15.
                HandleBack(false, DashboardNavAction(navController, 14), composer, 0, 1)
                // 48 is bits 4 and 5, so the four actions are used and the trailing nulls are
                // defaulted.
                CustomerListScreen(
                    NavigateToAddCustomer(navController),
                    CustomersToEdit(navController),
                    DashboardNavAction(navController, 15),
                    CustomersToImport(navController),
                    null,
                    null,
                    composer,
                    0,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1590399106, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:505)"
                    )
                }
                // Same create-mode call as the expense form: 14 defaults everything after the
                // action.
                CustomerFormScreen(
                    DashboardNavAction(navController, 16),
                    null,
                    null,
                    null,
                    composer,
                    0,
                    14
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1931526239, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:508)"
                    )
                }
                // A missing customerId reaches the form as null, which is the same call shape the
                // index 9 branch uses.
                val customerId = entry.arguments?.getString("customerId")
                CustomerFormScreen(
                    DashboardNavAction(navController, 17),
                    customerId,
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            11 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1158484288, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:512)"
                    )
                }
                // 4 is bit 2, so only the third argument is defaulted.
                ContactImportScreen(
                    DashboardNavAction(navController, 18),
                    DashboardNavAction(navController, 19),
                    null,
                    composer,
                    0,
                    4
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            12 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -385442337, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:520)"
                    )
                }
                // Registered before the list, as in the other list destinations.
                HandleBack(false, DashboardNavAction(navController, 20), composer, 0, 1)
                // The fifth argument is a shared singleton, not a new object per composition.
                // 24576 is 3 shl 13, the change bits of that fifth slot. The default mask 192 is
                // bits 6 and 7, the two trailing nulls.
                CollectionListScreen(
                    NavigateToCollectionsAdd(navController),
                    NavigateToCollectionEdit(navController),
                    DashboardNavAction(navController, 21),
                    NavigateToCollectionChat(navController),
                    MainScreenSingletons.collectionsCallback,
                    NavigateToCollectionResponses(navController),
                    null,
                    null,
                    composer,
                    24576,
                    192
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            13 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        387599614, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:543)"
                    )
                }
                // 14 defaults the id and the two nulls after it. The fifth argument is still
                // passed because its bit is clear.
                CollectionFormScreen(
                    DashboardNavAction(navController, 22),
                    null,
                    null,
                    null,
                    NavigateToCollectionChat(navController),
                    composer,
                    0,
                    14
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            14 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1160641565, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:549)"
                    )
                }
                // A null collectionId is passed through as is, so the form gets the same argument
                // it gets at index 13.
                val collectionId = entry.arguments?.getString("collectionId")
                // 12 keeps collectionId and defaults only the third and fourth parameters.
                CollectionFormScreen(
                    DashboardNavAction(navController, 23),
                    collectionId,
                    null,
                    null,
                    NavigateToCollectionChat(navController),
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            15 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1198630802, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:338)"
                    )
                }
                // 15 is bits 0 to 3, so the four leading nulls are defaulted. The second 0 is a
                // change mask for the parameters beyond the first word.
                DashboardScreen(
                    null,
                    null,
                    null,
                    null,
                    NavigateToInventory(navController),
                    NavigateToSales(navController),
                    NavigateToCustomers(navController),
                    NavigateToExpenses(navController),
                    navigateToCollectionsAction(navController),
                    DashboardToInvoices(navController),
                    DashboardToReports(navController),
                    DashboardToCalculators(navController),
                    DashboardToNewSale(navController),
                    ExpensesToAdd(navController),
                    NavigateToAddCustomer(navController),
                    NavigateToCollectionsAdd(navController),
                    DashboardToSettings(navController),
                    DashboardToLogout(navController),
                    composer,
                    0,
                    0,
                    15
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            16 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1933683516, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:557)"
                    )
                }
                // Detail screens take a non-null id, so a missing argument becomes an empty string
                // instead of null.
                val collectionId = entry.arguments?.getString("collectionId") ?: ""
                CollectionDetailsScreen(
                    collectionId,
                    DashboardNavAction(navController, 26),
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            17 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1760737254, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:564)"
                    )
                }
                val collectionId = entry.arguments?.getString("collectionId") ?: ""
                // The same collectionId goes both to the screen and into the order detail action,
                // so responses open under the collection shown here.
                CollectionResponsesScreen(
                    collectionId,
                    DashboardNavAction(navController, 27),
                    NavigateToOrderResponse(navController, collectionId),
                    null,
                    null,
                    composer,
                    0,
                    24
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1761188091, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:572)"
                    )
                }
                // A missing responseId is passed as an empty string, not null.
                val responseId = entry.arguments?.getString("responseId") ?: ""
                // 28 is bits 2, 3 and 4, so the three nulls are defaulted.
                OrderDetailScreen(
                    responseId,
                    DashboardNavAction(navController, 28),
                    null,
                    null,
                    null,
                    composer,
                    0,
                    28
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            19 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -988146140, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:581)"
                    )
                }
                // Back handling uses a NavRouteAction, while the list itself receives
                // MainRouteAction callbacks.
                HandleBack(false, DashboardNavAction(navController, 29), composer, 0, 1)
                InvoiceListScreen(
                    NavigateToCreateInvoice(navController),
                    InvoicesToEdit(navController),
                    NavigateToInvoiceDetail(navController),
                    MainRouteAction(navController, 0),
                    null,
                    null,
                    composer,
                    0,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            20 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -215104189, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:599)"
                    )
                }
                val saleId = entry.arguments?.getString("saleId")
                // 244 is bits 2, 4, 5, 6 and 7. So saleId, the fourth argument, is passed, and
                // every null around it is defaulted. A missing saleId arrives as null.
                SaleFormScreen(
                    MainRouteAction(navController, 1),
                    MainRouteArgAction(navController, 0),
                    null,
                    saleId,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    244
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            21 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        557937762, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:613)"
                    )
                }
                // A missing invoiceId is passed as an empty string.
                val invoiceId = entry.arguments?.getString("invoiceId") ?: ""
                InvoiceDetailScreen(
                    invoiceId,
                    MainRouteAction(navController, 2),
                    null,
                    null,
                    composer,
                    0,
                    12
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            22 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1330979713, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:617)"
                    )
                }
                // 6 defaults both nulls, so only the action is used.
                CheckoutDialog(MainRouteAction(navController, 3), null, null, composer, 0, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            23 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2104021664, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:623)"
                    )
                }
                // The back handler and the screen's own callback are separate MainRouteAction
                // instances, with indices 4 and 5.
                HandleBack(false, MainRouteAction(navController, 4), composer, 0, 1)
                // 14 defaults the three nulls after the action.
                ReportsScreen(
                    MainRouteAction(navController, 5),
                    null,
                    null,
                    null,
                    composer,
                    0,
                    14
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            24 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1417903681, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:640)"
                    )
                }
                // Back handling is registered before the calculator list, using index 6.
                HandleBack(false, MainRouteAction(navController, 6), composer, 0, 1)
                // Both masks are 0, so all four calculator actions are passed and none is
                // defaulted.
                CalculatorsScreen(
                    CalculatorsToPrice(navController),
                    CalculatorsToBreakEven(navController),
                    CalculatorsToInvestmentRecovery(navController),
                    CalculatorsToMargin(navController),
                    composer,
                    0,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            25 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -644861730, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:655)"
                    )
                }
                PriceCalculatorScreen(MainRouteAction(navController, 7), composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            26 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        885553595, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:357)"
                    )
                }
                // Back handling uses index 24 and the list's own back action uses index 25.
                HandleBack(false, DashboardNavAction(navController, 24), composer, 0, 1)
                // 3 is bits 0 and 1, so the two leading nulls are defaulted.
                InventoryListScreen(
                    null,
                    null,
                    InventoryToAddProduct(navController),
                    NavigateToProductDetail(navController),
                    InventoryToEditProduct(navController),
                    DashboardNavAction(navController, 25),
                    NavigateToProductCategoryManagement(navController),
                    InventoryToHistory(navController),
                    composer,
                    0,
                    3
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            27 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        128180221, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:662)"
                    )
                }
                // A default mask of 1 defaults the leading null, so only the action is used.
                BreakEvenScreen(null, MainRouteAction(navController, 9), composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            28 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -44766041, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:669)"
                    )
                }
                // A default mask of 1 defaults the leading null.
                InvestmentRecoveryScreen(null, MainRouteAction(navController, 10), composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        728275910, changed, -1,
                        "com.example.shopkeeper.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:676)"
                    )
                }
                // A default mask of 1 defaults the leading null. This branch also receives index
                // 29 and any index outside 0..28.
                MarginCalculatorScreen(null, MainRouteAction(navController, 11), composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
