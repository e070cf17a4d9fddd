/*
 * Navigates the held NavHostController to the collections add route each time it is invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCollectionsAdd(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("collections/add")
    }
}
