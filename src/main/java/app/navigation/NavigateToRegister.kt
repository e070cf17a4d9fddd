/*
 * When invoked, navigates to the "register" route with default options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToRegister(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("register")
    }
}
