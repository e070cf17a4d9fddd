/*
 * Every isAuthenticated value from the view model goes to one NavigationCollector built with 1,
 * the controller, the activity and the store. All navigation decisions are made inside that
 * collector, and this function adds no logic of its own.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.ui.auth.AuthViewModel
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore

/**
 * The login route's watch: each authentication change goes to NavigationCollector as seen from
 * "login"; like UserFlowCollector, it suspends for as long as the calling coroutine lives.
 */
suspend fun NavigationFlowCollector(
    navController: NavHostController,
    activity: MainActivity,
    appRepository: UiPreferencesStore,
    userViewModel: AuthViewModel
) {
    userViewModel.isAuthenticated.collect(NavigationCollector(1, navController, activity, appRepository, userViewModel))
}
