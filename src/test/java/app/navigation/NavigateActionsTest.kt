/*
 * Hosts four placeholder routes and checks that NavigateToInventory and NavigateToCreateInvoice
 * each move the controller to their route.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The dashboard's shortcuts push their routes on the app's NavHostController. */
@RunWith(AndroidJUnit4::class)
class NavigateActionsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun shortcutsPushTheirRoutes() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "dashboard") {
                // Every route the actions use must be registered here, since navigating to an
                // unknown route throws.
                listOf("dashboard", "inventory", "invoices/create", "customers").forEach { r ->
                    composable(r) { Text(r) }
                }
            }
        }
        // runOnIdle runs the action on the UI thread once compose is idle, as navigation requires.
        rule.runOnIdle { NavigateToInventory(nav).invoke() }
        rule.runOnIdle { assertEquals("inventory", nav.currentDestination?.route) }
        rule.runOnIdle { NavigateToCreateInvoice(nav).invoke() }
        rule.runOnIdle {
            assertEquals("invoices/create", nav.currentDestination?.route)
            // inventory still sitting below invoices/create shows that the second action pushed on
            // top rather than replacing.
            assertEquals("inventory", nav.previousBackStackEntry?.destination?.route)
        }
    }
}
