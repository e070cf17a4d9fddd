/*
 * When invoked, pushes the "invoices/settings" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToInvoiceSettings(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("invoices/settings")
    }
}
