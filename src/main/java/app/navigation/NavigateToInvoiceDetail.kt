/*
 * Navigates to "invoices/detail/" followed by the given id as its last path segment.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToInvoiceDetail(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(id: String) {
        navController.navigate("invoices/detail/$id")
    }
}
