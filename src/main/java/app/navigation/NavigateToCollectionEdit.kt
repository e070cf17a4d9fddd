/*
 * Builds the route collections/edit/{id} from the passed id and navigates the held controller
 * there.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCollectionEdit(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(id: String) {
        navController.navigate("collections/edit/$id")
    }
}
