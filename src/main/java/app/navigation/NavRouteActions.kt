/*
 * Wraps each navigation target of the main graph in a small function object. Each object holds the
 * NavHostController and, when called, pushes a fixed route or a route built from an id. Screens
 * receive these objects as click callbacks, so the route strings stay in one place.
 * MainRouteAction and MainRouteArgAction go backward instead: the first pops, and the second
 * replaces the current entry with an invoice detail.
 */
package app.navigation

import androidx.navigation.NavHostController

// Destinos del grafo principal que no tienen ya su clase NavigateTo*; cada una apila su ruta.

class DashboardToCalculators(private val navController: NavHostController) : () -> Unit {
    /**
     * navigate pushes a new entry on each call, so back returns to the screen that made the call.
     */
    override fun invoke() = navController.navigate("tools")
}

class DashboardToInvoices(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("invoices")
}

class DashboardToReports(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("reports")
}

class DashboardToSettings(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("settings")
}

class DashboardToNewSale(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("sales/record")
}

/** Nuevo gasto, desde la lista de gastos o desde el panel. */
class ExpensesToAdd(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("expenses/add")
}

class ExpensesToEdit(private val navController: NavHostController) : (String) -> Unit {
    /**
     * Expects id to be one path segment: abc gives expenses/edit/abc, while a slash inside id
     * would split the path.
     */
    override fun invoke(id: String) = navController.navigate("expenses/edit/$id")
}

class CustomersToEdit(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(id: String) = navController.navigate("customers/edit/$id")
}

class CustomersToImport(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("customers/import")
}

class InventoryToAddProduct(private val navController: NavHostController) : () -> Unit {
    /**
     * product/add starts with product/, so MainTopBar titles it with the first sidebar item's
     * title.
     */
    override fun invoke() = navController.navigate("product/add")
}

class InventoryToEditProduct(private val navController: NavHostController) : (String) -> Unit {
    /**
     * Like product/add, product/edit/{id} takes the first sidebar item's title in MainTopBar, e.g.
     * product/edit/9.
     */
    override fun invoke(id: String) = navController.navigate("product/edit/$id")
}

class CalculatorsToPrice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("tools/price-calculator")
}

class CalculatorsToBreakEven(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("tools/break-even")
}

class CalculatorsToInvestmentRecovery(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("tools/investment-recovery")
}

/** La calculadora de margen vive en la ruta del estimador de stock. */
class CalculatorsToMargin(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("tools/stock-estimator")
}

/** Back action of the invoice, report and calculator destinations; every index pops one entry. */
class MainRouteAction(private val navController: NavHostController, private val index: Int) : () -> Unit {
    /**
     * The Boolean that popBackStack returns is discarded, so callers cannot tell whether anything
     * was popped.
     */
    override fun invoke() { navController.popBackStack() }
}

/** Index 0: the invoice just saved replaces its form with its detail. */
class MainRouteArgAction(private val navController: NavHostController, private val index: Int) : (String) -> Unit {
    override fun invoke(id: String) {
        // Popping first removes the form, so back from the detail returns to the screen before the
        // form, not to the filled form.
        navController.popBackStack()
        navController.navigate("invoices/detail/$id")
    }
}

/** The dashboard's logout entry opens the settings, where the session is closed. */
class DashboardToLogout(private val navController: NavHostController) : () -> Unit {
    /**
     * Goes to the same route as DashboardToSettings.
     */
    override fun invoke() = navController.navigate("settings")
}
