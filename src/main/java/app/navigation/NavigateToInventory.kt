/*
 * When invoked, navigates to the "inventory" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToInventory(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("inventory")
    }
}
