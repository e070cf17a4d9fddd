/*
 * Navigates the held NavHostController to the usage limits settings route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToUsageLimits(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings/usage-limits")
    }
}
