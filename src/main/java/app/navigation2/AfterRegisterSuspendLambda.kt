/*
 * Wraps one suspend call that passes the activity, auth view model, preferences store and
 * navigation controller to MainActivity.navigateAfterAuth with the "after_register" tag. It must
 * run inside a coroutine.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.ui.auth.AuthViewModel
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore

class AfterRegisterSuspendLambda(
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val stateHolder: UiPreferencesStore,
    private val repository: AuthViewModel
) {

    suspend fun invoke() {
        MainActivity.navigateAfterAuth(
            activity,
            repository,
            stateHolder,
            navController,
            "after_register"
        )
    }
}
