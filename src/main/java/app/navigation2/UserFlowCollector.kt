/*
 * Collects the view model's authentication flow for as long as the calling coroutine lives,
 * handing each value to a NavigationCollector built with index 0 and the navigation dependencies.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.ui.auth.AuthViewModel
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore

suspend fun UserFlowCollector(
    navController: NavHostController,
    activity: MainActivity,
    appRepository: UiPreferencesStore,
    userViewModel: AuthViewModel
) {
    userViewModel.isAuthenticated.collect(
        NavigationCollector(
            0,
            navController,
            activity,
            appRepository,
            userViewModel
        )
    )
}
