/*
 * Builds the route collections/{id}/chat from the passed id and navigates the held controller
 * there.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCollectionChat(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(id: String) {
        navController.navigate("collections/$id/chat")
    }
}
