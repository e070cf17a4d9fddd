/*
 * Navigates the held NavHostController to the settings category management route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCategoryManagement(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings/category-management")
    }
}
