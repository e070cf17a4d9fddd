/*
 * Navigates the held NavHostController to the product category management route when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToProductCategoryManagement(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("product/category-management")
    }
}
