/*
 * Also navigates to "register" with default options, exactly like NavigateToRegister.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToRegisterAltTwo(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("register")
    }
}
