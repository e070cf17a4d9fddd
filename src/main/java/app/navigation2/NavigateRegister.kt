/*
 * Function object that navigates the given controller to the "register" route.
 */
package app.navigation2

import androidx.navigation.NavHostController

class NavigateRegister(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("register")
    }
}
