/*
 * Renders, as a composable function of PaddingValues, a NavHost that starts at "dashboard" with
 * that padding applied. The route graph is built by invoking DashboardLambda on the graph builder
 * with the controller, the authentication callback and both shared MutableState flags.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.dashboard.DashboardLambda

internal class MainNavHostContent(
    private val navController: NavHostController,
    private val onAuthenticated: () -> Unit,
    private val selectedItem: MutableState<Boolean>,
    private val isMenuOpen: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // startDestination must name a route that the builder registers, or NavHost cannot start.
        NavHost(
            navController = navController,
            startDestination = "dashboard",
            modifier = Modifier.padding(paddingValues),
            builder = { DashboardLambda(navController, onAuthenticated, selectedItem, isMenuOpen)(this) }
        )
    }
}
