/*
 * Builds the route collections/{id}/responses from the passed id and navigates the held controller
 * there.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCollectionResponses(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(id: String) {
        navController.navigate("collections/$id/responses")
    }
}
