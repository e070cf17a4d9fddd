/*
 * Navigates to a collection's order route, combining the constructor's collection id with the
 * response id passed at call time.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToOrderResponse(
    private val navController: NavHostController,
    private val collectionId: String
) : (String) -> Unit {
    override fun invoke(responseId: String) {
        navController.navigate("collections/${collectionId}/order/${responseId}")
    }
}
