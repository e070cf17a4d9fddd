/*
 * When invoked, pushes the "invoices/create" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToCreateInvoice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("invoices/create")
    }
}
