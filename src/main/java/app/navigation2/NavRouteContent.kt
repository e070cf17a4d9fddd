/*
 * Maps an integer index to the composable content of one navigation destination. A NavRouteContent
 * keeps a NavHostController and a fixed index, and each call to invoke runs one `when` branch that
 * emits that destination's screen. Each screen's callbacks are wired to action objects built from
 * the same controller; many of these take their own integer selector, which is unrelated to this
 * class's index. Route arguments are read by key from the back stack entry's bundle. Some ids fall
 * back to an empty string and others stay nullable, so screens receive either a non-null or a
 * nullable id depending on the branch.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import app.navigation.MainRouteAction
import app.navigation.MainRouteArgAction
import app.navigation.MainScreen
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
import app.navigation.NavigateToInvoiceSettings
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

/** Content of every navigation destination, selected by [index]. */
class NavRouteContent(val navController: NavHostController, val index: Int) {

    /** Runs the destination chosen by index. */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because index is a val, every recomposition of one instance takes the same branch. New
        // action objects are created on each pass, since none are remembered.
        when (index) {
            0 -> {
                // The main screen's only callback: after a logout, "main" gives way to the welcome
                // (the unused navigate option 12 pops "main" inclusive)
                MainScreen(onAuthenticated = { navController.navigate("welcome", NavOptionsLambda.popUpOption12) })
            }
            1 -> {
                // Each DashboardNavAction gets its own selector number, not this class's index.
                // The welcome screen receives selectors 0 and 1, in parameter order.
                WelcomeScreen(
                    DashboardNavAction(navController, 0),
                    DashboardNavAction(navController, 1)
                )
            }
            2 -> {
                LoginScreen(DashboardNavAction(navController, 3))
            }
            3 -> {
                // Shows this destination at three quarters of the current density
                val localDensity = LocalDensity.current
                // Only the density is scaled, and fontScale is copied unchanged. For example, a
                // density of 3.0 becomes 2.25, so 16dp draws as 36px instead of 48px. Text in sp
                // shrinks by the same 0.75 factor, because sp converts through density times
                // fontScale.
                val scaledDensity = Density(localDensity.density * 0.75f, localDensity.fontScale)
                // The scaled density applies only inside the content, which renders
                // NavHostContentLambda with index 1.
                CompositionLocalProvider(LocalDensity provides scaledDensity) {
                    // A NavHostContentLambda is built and invoked in one expression, inside the
                    // provider's content lambda. Whatever it composes therefore reads the scaled
                    // density, and it is rebuilt on each recomposition of this branch.
                    NavHostContentLambda(navController, 1)()
                }
            }
            4 -> {
                ForgotPasswordScreen(
                    DashboardNavAction(navController, 8),
                    DashboardNavAction(navController, 9)
                )
            }
            5 -> {
                // HandleBack gets its own action (selector 10), which is separate from the three
                // callbacks handed to the list screen.
                HandleBack(onBack = DashboardNavAction(navController, 10))
                ExpenseListScreen(
                    ExpensesToAdd(navController),
                    ExpensesToEdit(navController),
                    DashboardNavAction(navController, 11)
                )
            }
            6 -> {
                // This form gets no id and opens without an existing record.
                ExpenseFormScreen(DashboardNavAction(navController, 12))
            }
            7 -> {
                // getString yields null when the bundle is null or lacks expenseId. Unlike
                // branches 16, 17, 18 and 21, no empty-string fallback is applied, so the form
                // receives a nullable id.
                val expenseId = entry.arguments?.getString("expenseId")
                ExpenseFormScreen(DashboardNavAction(navController, 13), expenseId)
            }
            8 -> {
                // Same layout as branch 5: a back action (selector 14) sits next to the list,
                // whose callbacks include a separate import action.
                HandleBack(onBack = DashboardNavAction(navController, 14))
                CustomerListScreen(
                    NavigateToAddCustomer(navController),
                    CustomersToEdit(navController),
                    DashboardNavAction(navController, 15),
                    CustomersToImport(navController)
                )
            }
            9 -> {
                // Same create-mode call as the expense form.
                CustomerFormScreen(DashboardNavAction(navController, 16))
            }
            10 -> {
                // The customer id stays null when absent, matching the expense edit branch.
                val customerId = entry.arguments?.getString("customerId")
                CustomerFormScreen(DashboardNavAction(navController, 17), customerId)
            }
            11 -> {
                ContactImportScreen(
                    DashboardNavAction(navController, 18),
                    DashboardNavAction(navController, 19)
                )
            }
            12 -> {
                // The list gets six callbacks. Both the card action and the chat action are fresh
                // NavigateToCollectionChat instances, so both lead to the same kind of navigation.
                HandleBack(onBack = DashboardNavAction(navController, 20))
                // A card opens the collection's view (its chat and details, as the chat action does).
                CollectionListScreen(
                    NavigateToCollectionsAdd(navController),
                    NavigateToCollectionEdit(navController),
                    DashboardNavAction(navController, 21),
                    NavigateToCollectionChat(navController),
                    NavigateToCollectionChat(navController),
                    NavigateToCollectionResponses(navController)
                )
            }
            13 -> {
                // The id is defaulted; the chat action is still passed.
                CollectionFormScreen(
                    DashboardNavAction(navController, 22),
                    onOpenChat = NavigateToCollectionChat(navController)
                )
            }
            14 -> {
                // Edit mode differs from branch 13 only by passing the read collectionId as the
                // second argument, and by its back selector, 23 instead of 22.
                val collectionId = entry.arguments?.getString("collectionId")
                CollectionFormScreen(
                    DashboardNavAction(navController, 23),
                    collectionId,
                    onOpenChat = NavigateToCollectionChat(navController)
                )
            }
            15 -> {
                // The four leading parameters take their defaults.
                DashboardScreen(
                    onNavigateToInventory = NavigateToInventory(navController),
                    onNavigateToSales = NavigateToSales(navController),
                    onNavigateToCustomers = NavigateToCustomers(navController),
                    onNavigateToExpenses = NavigateToExpenses(navController),
                    onNavigateToCollections = navigateToCollectionsAction(navController),
                    onNavigateToInvoices = DashboardToInvoices(navController),
                    onNavigateToReports = DashboardToReports(navController),
                    onNavigateToCalculators = DashboardToCalculators(navController),
                    onNewSale = DashboardToNewSale(navController),
                    onNewExpense = ExpensesToAdd(navController),
                    onNewCustomer = NavigateToAddCustomer(navController),
                    onNewCollection = NavigateToCollectionsAdd(navController),
                    onNavigateToSettings = DashboardToSettings(navController),
                    onLogout = DashboardToLogout(navController)
                )
            }
            16 -> {
                // The elvis fallback turns a missing collectionId into an empty string. The
                // details screen then always gets a non-null id, and an absent argument reaches it
                // as "" rather than failing here.
                val collectionId = entry.arguments?.getString("collectionId") ?: ""
                CollectionDetailsScreen(collectionId, DashboardNavAction(navController, 26))
            }
            17 -> {
                val collectionId = entry.arguments?.getString("collectionId") ?: ""
                // The defaulted collectionId is passed to the screen and also captured into
                // NavigateToOrderResponse. The callback therefore carries the same id the screen
                // was opened with, even when that id is "".
                CollectionResponsesScreen(
                    collectionId,
                    DashboardNavAction(navController, 27),
                    NavigateToOrderResponse(navController, collectionId)
                )
            }
            18 -> {
                // The response id also defaults to "", so OrderDetailScreen never sees null.
                val responseId = entry.arguments?.getString("responseId") ?: ""
                OrderDetailScreen(responseId, DashboardNavAction(navController, 28))
            }
            19 -> {
                HandleBack(onBack = DashboardNavAction(navController, 29))
                // The click lambda builds a NavigateToInvoiceDetail on each click and invokes it
                // with the clicked item's id. This adapts an item callback to an id-taking action.
                InvoiceListScreen(
                    onInvoiceClick = { NavigateToInvoiceDetail(navController)(it.id) },
                    onCreateInvoice = NavigateToCreateInvoice(navController),
                    onSettingsClick = NavigateToInvoiceSettings(navController),
                    onRefresh = MainRouteAction(navController, 0)
                )
            }
            20 -> {
                // A missing saleId arrives as null.
                val saleId = entry.arguments?.getString("saleId")
                // The saleId may be null and is bound by name. Saving uses MainRouteArgAction
                // selector 0, a different class from the MainRouteAction instances used for back
                // and refresh in branches 19 to 28.
                SaleFormScreen(
                    onBack = MainRouteAction(navController, 1),
                    onInvoiceSaved = MainRouteArgAction(navController, 0),
                    saleId = saleId
                )
            }
            21 -> {
                // The invoice id defaults to "", like the collection and response ids, so the
                // detail screen gets a non-null string.
                val invoiceId = entry.arguments?.getString("invoiceId") ?: ""
                InvoiceDetailScreen(invoiceId, MainRouteAction(navController, 2))
            }
            22 -> {
                // The dialog is emitted as the destination's whole content. Its single action is
                // MainRouteAction selector 3.
                CheckoutDialog(MainRouteAction(navController, 3))
            }
            23 -> {
                // Reports pairs a back handler (selector 4) with a separate action passed to the
                // screen (selector 5).
                HandleBack(onBack = MainRouteAction(navController, 4))
                ReportsScreen(MainRouteAction(navController, 5))
            }
            24 -> {
                // The calculators hub receives one action per calculator. These match the
                // calculator screens in branches 25, 27, 28 and the fallback branch.
                HandleBack(onBack = MainRouteAction(navController, 6))
                CalculatorsScreen(
                    CalculatorsToPrice(navController),
                    CalculatorsToBreakEven(navController),
                    CalculatorsToInvestmentRecovery(navController),
                    CalculatorsToMargin(navController)
                )
            }
            25 -> {
                // Each calculator screen takes one MainRouteAction as its only callback: selectors
                // 7, 9, 10 and 11 across branches 25, 27, 28 and the fallback.
                PriceCalculatorScreen(MainRouteAction(navController, 7))
            }
            26 -> {
                // This branch uses DashboardNavAction selectors 24 and 25 for back and filter.
                // Other branches from 19 onward use MainRouteAction. Product click and edit wrap
                // id-taking actions in lambdas that pass it.id, as the invoice list does.
                // Add-product and the empty-state action are two separate InventoryToAddProduct
                // instances.
                HandleBack(onBack = DashboardNavAction(navController, 24))
                // The two leading view models take their defaults.
                InventoryListScreen(
                    onAddProduct = InventoryToAddProduct(navController),
                    onProductClick = { NavigateToProductDetail(navController)(it.id) },
                    onEditProduct = { InventoryToEditProduct(navController)(it.id) },
                    onFilterClick = DashboardNavAction(navController, 25),
                    onSortClick = NavigateToProductCategoryManagement(navController),
                    onEmptyAction = InventoryToAddProduct(navController)
                )
            }
            27 -> {
                // Named onBack, like the investment recovery and margin screens.
                BreakEvenScreen(onBack = MainRouteAction(navController, 9))
            }
            28 -> {
                InvestmentRecoveryScreen(onBack = MainRouteAction(navController, 10))
            }
            else -> {
                // This branch also receives index 29 and any index outside 0..28.
                MarginCalculatorScreen(onBack = MainRouteAction(navController, 11))
            }
        }
    }
}
