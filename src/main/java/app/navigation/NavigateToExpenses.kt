/*
 * When invoked, navigates to the "expenses" route using default navigation options.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToExpenses(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("expenses")
    }
}
