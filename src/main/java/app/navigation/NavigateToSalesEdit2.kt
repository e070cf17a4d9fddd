/*
 * Navigates to "sales/edit/" followed by the sale id fixed at construction.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToSalesEdit2(
    private val navController: NavHostController,
    private val saleId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate("sales/edit/$saleId")
    }
}
