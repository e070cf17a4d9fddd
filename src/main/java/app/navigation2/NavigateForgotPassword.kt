/*
 * Function object that navigates the given controller to the "forgot-password" route.
 */
package app.navigation2

import androidx.navigation.NavHostController

class NavigateForgotPassword(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("forgot-password")
    }
}
