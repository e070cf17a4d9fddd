/*
 * Builds the route product/detail/{productId} from the passed id and navigates the held controller
 * there.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToProductDetail(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(productId: String) {
        navController.navigate("product/detail/$productId")
    }
}
