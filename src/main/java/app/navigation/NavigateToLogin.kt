/*
 * When invoked, navigates to the "login" route with default options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToLogin(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("login")
    }
}
