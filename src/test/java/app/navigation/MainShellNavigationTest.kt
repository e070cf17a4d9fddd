/*
 * Builds a small shell in compose: MainTopBar in a Scaffold, a NavHost with placeholder screens,
 * and MainBottomSheet shown while a menu flag is set. The test opens sections from the sheet and
 * checks that the back stack keeps only the start destination below the current section. It then
 * pushes the add product route and goes back through the top bar.
 */
package app.navigation

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.components.MainBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Section switches through the shell's menu sheet and top bar on the app's NavHostController. */
@RunWith(AndroidJUnit4::class)
class MainShellNavigationTest {
    @get:Rule val rule = createComposeRule()

    @Test fun menuSwitchesSectionsAndTopBarGoesBack() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            // Holding the current entry as state makes the top bar and the sheet's selected route
            // recompose after each navigation.
            val entry by nav.currentBackStackEntryAsState()
            var menu by remember { mutableStateOf(false) }
            Scaffold(topBar = {
                MainTopBar(entry?.destination, entry, nav, onMenuClick = { menu = true }, onAccountClick = {})
            }) { padding ->
                NavHost(nav, "dashboard", Modifier.padding(padding)) {
                    listOf("dashboard", "inventory", "customers", "product/add").forEach { r -> composable(r) { Text("pantalla $r") } }
                }
            }
            // Choosing an item first closes the sheet, then navigates with
            // NavigateToStartDestinationOptions built from the same controller.
            MainBottomSheet(menu, { menu = false }, { route -> menu = false; nav.navigate(route, NavigateToStartDestinationOptions(nav)) },
                entry?.destination?.route)
        }
        // Lists the routes on the back stack; mapNotNull skips entries whose destination has no
        // route.
        fun stack() = nav.currentBackStack.value.mapNotNull { it.destination.route }

        rule.onNodeWithContentDescription("Menú").performClick()
        rule.onNodeWithText("Clientes").performClick()
        rule.onNodeWithText("pantalla customers").assertExists()
        rule.onNodeWithContentDescription("Menú").performClick()
        rule.onNodeWithText("Inventario").performClick()
        // customers is gone from the stack: switching to Inventario left only dashboard beneath
        // inventory.
        rule.runOnIdle { assertEquals(listOf("dashboard", "inventory"), stack()) }

        rule.runOnIdle { InventoryToAddProduct(nav).invoke() }
        rule.onNodeWithContentDescription("Volver").performClick()
        rule.onNodeWithText("pantalla inventory").assertExists()
        // Going back from product/add returns to inventory with the stack as it was before the
        // push.
        rule.runOnIdle { assertEquals(listOf("dashboard", "inventory"), stack()) }
    }
}
