/*
 * Picks which destination to draw from the integer screen index and wires it to the navigation
 * controller, the activity and the preferences store. Every branch first obtains an AuthViewModel
 * through Hilt. Indices 0, 1 and the fallback pass it, with those dependencies, into a
 * FilterChipUpdate for their screen. Indices 2 and 3 instead start a coroutine that collects the
 * view model's authentication flow and draw their content under a reduced density. Index 2 also
 * registers a sign-in result launcher and hands it to the rendered composable.
 */
package app.navigation2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.ui.auth.AfterRegisterScreen
import app.ui.auth.AuthViewModel
import app.ui.onboarding.OnboardingScreen
import app.ui.setup.SetupStepRows
import com.elveno.app.MainActivity
import contract.SignInContract
import flowfilter.UiPreferencesStore

/**
 * Content of a navigation destination; [screen] selects which route is rendered.
 */
class NavGraphContent(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val appRepository: UiPreferencesStore,
    private val screen: Int
) {

    /**
     * Takes the repository before the controller and forwards to the primary constructor, so
     * either argument order builds the same object.
     */
    constructor(
        activity: MainActivity,
        appRepository: UiPreferencesStore,
        navController: NavHostController,
        screen: Int
    ) : this(activity, navController, appRepository, screen)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only 0 through 3 have dedicated branches; any other value, including negatives, falls
        // through to else.
        when (screen) {
            0 -> {
                // hiltViewModel() resolves against the current LocalViewModelStoreOwner, so
                // recompositions of the same destination get back the same instance.
                val authViewModel: AuthViewModel = hiltViewModel()
                OnboardingScreen(
                    FilterChipUpdate(
                        0,
                        navController,
                        activity,
                        appRepository,
                        authViewModel
                    )
                )
            }

            1 -> {
                val authViewModel: AuthViewModel = hiltViewModel()
                SetupStepRows.SetupScreen(
                    FilterChipUpdate(
                        1,
                        navController,
                        activity,
                        appRepository,
                        authViewModel
                    )
                )
            }

            2 -> {
                val authViewModel: AuthViewModel = hiltViewModel()
                // The launcher is remembered across recompositions; its results go to a
                // SignInResultHandler built from 4, the activity and this branch's view model.
                val googleSignInLauncher = rememberLauncherForActivityResult(
                    SignInContract(),
                    SignInResultHandler(
                        4,
                        activity,
                        authViewModel
                    )
                )
                // Keyed on the flow object itself, the effect starts when this branch enters
                // composition and is cancelled when it leaves. It restarts only if the view model
                // exposes a different flow instance, since UserFlowCollector suspends while
                // collecting.
                LaunchedEffect(authViewModel.isAuthenticated) {
                    UserFlowCollector(
                        navController,
                        activity,
                        appRepository,
                        authViewModel
                    )
                }
                // Renders the screen at 75% of the current density.
                val density = LocalDensity.current
                // fontScale is passed through unchanged, yet text still shrinks because sp
                // converts through density. For example, a density of 3.0 becomes 2.25, so 16dp
                // renders as 36px instead of 48px.
                CompositionLocalProvider(
                    LocalDensity provides Density(
                        density.density * 0.75f,
                        density.fontScale
                    )
                ) {
                    ScreenComposable(
                        navController,
                        authViewModel,
                        googleSignInLauncher,
                        0
                    ).invoke()
                }
            }

            3 -> {
                val authViewModel: AuthViewModel = hiltViewModel()
                // Same keyed-collection rule as index 2, but the values go through
                // NavigationFlowCollector.
                LaunchedEffect(authViewModel.isAuthenticated) {
                    NavigationFlowCollector(
                        navController,
                        activity,
                        appRepository,
                        authViewModel
                    )
                }
                // Renders the screen at 75% of the current density.
                val density = LocalDensity.current
                CompositionLocalProvider(
                    LocalDensity provides Density(
                        density.density * 0.75f,
                        density.fontScale
                    )
                ) {
                    NavHostContentLambda(navController, 0).invoke()
                }
            }

            else -> {
                val authViewModel: AuthViewModel = hiltViewModel()
                // This FilterChipUpdate call uses a different argument order and no leading index.
                AfterRegisterScreen(
                    FilterChipUpdate(
                        activity,
                        authViewModel,
                        appRepository,
                        navController
                    )
                )
            }
        }
    }
}
