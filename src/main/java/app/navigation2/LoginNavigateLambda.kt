/*
 * No-argument callback that navigates the given controller to the "login" route.
 */
package app.navigation2

import androidx.navigation.NavHostController

internal class LoginNavigateLambda(
    val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("login")
    }
}
