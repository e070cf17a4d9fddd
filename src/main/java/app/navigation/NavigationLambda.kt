/*
 * Renders one destination of the main graph per instance. The index given at construction picks
 * the screen the composable call shows, and every back or save callback pops the stack. Product
 * and sale ids come from the back-stack entry's arguments. List and detail screens get their
 * further navigation from the function objects of the same package.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.categories.CategoryManagementScreen
import app.ui.inventory.AddEditProductScreen
import app.ui.inventory.ProductDetailScreen
import app.ui.sales.RecordSaleScreen
import app.ui.sales.SaleDetailScreen
import app.ui.sales.SalesListScreen
import app.ui.settings.BackupRestoreScreen
import app.ui.settings.EditCompanyScreen
import app.ui.settings.EditProfileScreen
import app.ui.settings.UIScaleSettingsScreen
import app.ui.settings.UsageLimitsScreen

/** Settings, product and sales destinations of the main graph, selected by [index]. */
class NavigationLambda(private val navController: NavHostController, private val index: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // One pop lambda shared by every screen below.
        val back: () -> Unit = { navController.popBackStack() }
        // Null when the entry has no arguments or no such key; each branch decides what to do with
        // that.
        val productId = entry.arguments?.getString("productId")
        val saleId = entry.arguments?.getString("saleId")
        // Any index not listed, negatives included, falls through to the sale detail in the final
        // branch.
        when (index) {
            // Saving and going back do the same thing: both leave the screen by popping.
            0 -> EditProfileScreen(onBack = back, onSave = back)
            1 -> EditCompanyScreen(onBack = back, onSave = back)
            // 2 from the settings, 3 from the inventory
            2, 3 -> CategoryManagementScreen(onBack = back)
            4 -> BackupRestoreScreen(onNavigateBack = back)
            5 -> UIScaleSettingsScreen(onNavigateBack = back)
            // Passes null, unlike index 8, which forwards the productId from the route.
            6 -> AddEditProductScreen(productId = null, onBack = back)
            7 -> UsageLimitsScreen(onNavigateBack = back)
            8 -> AddEditProductScreen(productId = productId, onBack = back)
            // A missing productId becomes an empty string. Editing goes through
            // InventoryToEditProduct, so the form is pushed above the detail and back returns to
            // the detail.
            9 -> ProductDetailScreen(productId.orEmpty(), back, onEdit = { InventoryToEditProduct(navController)(it.id) })
            10 -> SalesListScreen(
                onAddSale = DashboardToNewSale(navController),
                onEditSale = { NavigateToSalesEdit2(navController, it.id)() },
                onSaleClick = { navController.navigate("sales/detail/${it.id}") },
                onBack = back,
                onOpenReports = DashboardToReports(navController),
                onOpenInvoices = DashboardToInvoices(navController)
            )
            // Index 11 passes no saleId. Index 12 passes the one from the route, which may be
            // null.
            11 -> RecordSaleScreen(onSave = back)
            12 -> RecordSaleScreen(onSave = back, saleId = saleId)
            else -> SaleDetailScreen(saleId.orEmpty(), back, onEdit = { NavigateToSalesEdit2(navController, it)() })
        }
    }
}
