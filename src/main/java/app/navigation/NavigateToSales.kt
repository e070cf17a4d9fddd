/*
 * When invoked, navigates to the "sales" route with default options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToSales(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("sales")
    }
}
