/*
 * Navigates to sales/edit with the sales id fixed at construction, so each call opens the same
 * record.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToSalesEdit(
    private val navController: NavHostController,
    private val salesId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate("sales/edit/$salesId")
    }
}
