/*
 * When invoked, pushes the "customers/add" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToAddCustomer(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("customers/add")
    }
}
