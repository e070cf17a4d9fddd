/*
 * Callback of the access screens: kind 7 pushes the registration route, and every other kind, not
 * only 5 and 6, pops one entry.
 */
package app.navigation2

import androidx.navigation.NavHostController

/**
 * Callbacks of the access screens: 5 leaves login and 6 leaves the password reset (both go back),
 * 7 opens the registration.
 */
class NavDestinationBuilder(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 7) navController.navigate("register") else navController.popBackStack()
    }
}
