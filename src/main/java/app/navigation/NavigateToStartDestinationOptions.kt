/*
 * Configures navigation options that clear entries above the graph's start destination while
 * saving their state. They also reuse an entry of the same route already on top and restore saved
 * state.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToStartDestinationOptions(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        it.launchSingleTop = true
        it.restoreState = true
    }
}
