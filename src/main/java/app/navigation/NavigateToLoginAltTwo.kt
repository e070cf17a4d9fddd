/*
 * Also navigates to "login" with default options, just like NavigateToLogin.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToLoginAltTwo(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("login")
    }
}
