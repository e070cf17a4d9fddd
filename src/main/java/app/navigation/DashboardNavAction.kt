/*
 * Maps an integer action index to a back-stack operation on the given NavHostController, run when
 * this is invoked as a no-argument function. Each index either pops one entry or navigates to
 * "dashboard" with one of three popUpTo variants aimed at the graph's start destination. Any index
 * outside 0–28 falls through to popping.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

class DashboardNavAction(
    private val navController: NavHostController,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            // Indices 0 and 4 clear everything above the start destination while saving its state.
            // launchSingleTop and restoreState then reuse a dashboard entry already on top and
            // bring back saved state instead of stacking a copy.
            0 -> navController.navigate("dashboard") {
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
            // Pops the top entry and ignores popBackStack's Boolean result, so nothing happens
            // when there is nothing to pop. Every other popBackStack index behaves the same way.
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> {
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
            5 -> {
                // Indices 5 and 6 use an inclusive popUpTo, which removes the start destination
                // too, so dashboard becomes the new root. No state is saved or restored.
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                }
            }

            6 -> {
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                }
            }
            7 -> navController.popBackStack()


            8 -> navController.popBackStack()


            9 -> navController.popBackStack()


            10 -> navController.popBackStack()

            11 -> navController.popBackStack()



            // Indices 12, 13, 25 and 26 keep the start destination but set neither launchSingleTop
            // nor restoreState, so a fresh dashboard entry is pushed above it.
            12 -> navController.navigate("dashboard") {
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                }
            }

            13 -> {
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
                }
            }

            14 -> navController.popBackStack()


            15 -> navController.popBackStack()


            16 -> navController.popBackStack()


            17 -> navController.popBackStack()


            18 -> navController.popBackStack()


            19 -> navController.popBackStack()

            20 -> navController.popBackStack()



            21 -> navController.popBackStack()



            22 -> navController.popBackStack()



            23 -> navController.popBackStack()



            24 -> navController.popBackStack()

            25 -> {
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
                }
            }

            26 -> {
                navController.navigate("dashboard") {
                    popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
                }
            }

            27 -> navController.popBackStack()



            28 -> navController.popBackStack()



            else -> navController.popBackStack()

        }
    }
}
