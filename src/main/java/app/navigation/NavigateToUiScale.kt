/*
 * Navigates the held NavHostController to the UI scale settings route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToUiScale(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings/ui-scale")
    }
}
