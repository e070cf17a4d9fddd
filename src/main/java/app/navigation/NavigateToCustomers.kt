/*
 * When invoked, navigates to the "customers" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToCustomers(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("customers")
    }
}
