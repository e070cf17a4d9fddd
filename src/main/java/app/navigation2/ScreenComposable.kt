/*
 * One class builds the app's Compose screens, switched on variant. Variant 0 draws the welcome
 * screen wired to register and login navigation. Any other value builds the root NavHost, which
 * maps each route string to its screen, all sharing the activity and preferences store cast from
 * first and second. Most route bodies are handed to NavGraphContent, NavRouteContent,
 * NavHostContentLambda or FilterChipUpdate, each called with its own number. The register route
 * waits for authentication itself before it moves on.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.SplashScreen
import app.ui.auth.AuthViewModel
import app.ui.auth.DataRestorationScreen
import app.ui.auth.RegisterScreen
import app.ui.setup.InitialSetupScreen
import app.ui.welcome.WelcomeScreen
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.first

/**
 * Variant 1 is the root navigation, from "splash" (first is the activity, second the preferences
 * store); variant 0 is the welcome route's body, whose buttons open register and login (first and
 * second, the route's view model and sign-in launcher, are not read there).
 */
internal class ScreenComposable(
    val navController: NavHostController,
    val first: Any,
    val second: Any,
    val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            // Both welcome callbacks navigate with the same controller that hosts the welcome
            // route.
            0 -> WelcomeScreen(NavigateRegister(navController), LoginNavigateLambda(navController))
            else -> {
                // Every variant other than 0 assumes first is a MainActivity and second a
                // UiPreferencesStore; any other type throws ClassCastException here.
                val activity = first as MainActivity
                val store = second as UiPreferencesStore
                // splash is where the graph starts; every other route is reached by navigate calls
                // using these exact strings, such as after_register below, so a renamed route must
                // be renamed at its callers too.
                NavHost(navController, startDestination = "splash") {
                    composable("splash") { SplashScreen(navController) }
                    composable("onboarding") { NavGraphContent(activity, navController, store, 0)(this, it) }
                    composable("email_verification") { NavGraphContent(activity, navController, store, 1)(this, it) }
                    // Each of these routes asks hiltViewModel for its view model, so the instance
                    // is scoped to that route's back-stack entry.
                    composable("initial_setup") { InitialSetupScreen(FilterChipUpdate(3, navController, activity, store, hiltViewModel())) }
                    composable("welcome") { NavGraphContent(activity, store, navController, 2)(this, it) }
                    composable("login") { NavGraphContent(activity, store, navController, 3)(this, it) }
                    composable("after_register") { NavGraphContent(activity, store, navController, 4)(this, it) }
                    composable("register") {
                        // One instance serves both the effect below and RegisterScreen, so they
                        // watch the same authentication state.
                        val authViewModel: AuthViewModel = hiltViewModel()
                        // The new account goes on to the after-register step
                        LaunchedEffect(authViewModel) {
                            // first { it } suspends until isAuthenticated emits true; if the route
                            // leaves composition before that, the effect is cancelled and no
                            // navigation happens.
                            authViewModel.isAuthenticated.first { it }
                            navController.navigate("after_register", NavOptionsLambda.popUpOption20)
                        }
                        RegisterScreen(LoginNavigateLambda(navController), viewModel = authViewModel)
                    }
                    composable("main") { NavRouteContent(navController, 0)(this, it) }
                    composable("forgot-password") { NavHostContentLambda(navController, 1).invoke() }
                    composable("data_restoration") {
                        DataRestorationScreen(FilterChipUpdate(4, navController, activity, store, hiltViewModel()))
                    }
                }
            }
        }
    }
}
