/*
 * Ends an access flow by running the shared post-authentication navigation on the activity's
 * lifecycle scope, which cancels the work if the activity is destroyed. The kind chosen at
 * construction names the flow passed to MainActivity.navigateAfterAuth. Kind 2 and any unlisted
 * kind run AfterRegisterSuspendLambda instead.
 */
package app.navigation2

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.ui.auth.AuthViewModel
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.launch

/**
 * Fin de una ruta de acceso (0 onboarding, 1 correo verificado, 3 configuración inicial, 4 restauración de datos, 2 tras el registro): sigue con
 * la navegación común tras autenticarse, en el ámbito de la actividad.
 */
class FilterChipUpdate(
    val kind: Int,
    val navController: NavHostController,
    val activity: MainActivity,
    val store: UiPreferencesStore,
    val authViewModel: AuthViewModel
) : () -> Unit {
    /**
     * Always selects kind 2, the after-registration path.
     */
    constructor(activity: MainActivity, authViewModel: AuthViewModel, store: UiPreferencesStore, navController: NavHostController) :
        this(2, navController, activity, store, authViewModel)

    override fun invoke() {
        // invoke returns at once and the navigation happens later in the launched coroutine, so
        // callers cannot assume it has finished.
        activity.lifecycleScope.launch {
            when (kind) {
                0 -> MainActivity.navigateAfterAuth(activity, authViewModel, store, navController, "onboarding")
                1 -> MainActivity.navigateAfterAuth(activity, authViewModel, store, navController, "email_verification")
                3 -> MainActivity.navigateAfterAuth(activity, authViewModel, store, navController, "initial_setup")
                4 -> MainActivity.navigateAfterAuth(activity, authViewModel, store, navController, "data_restoration")
                else -> AfterRegisterSuspendLambda(navController, activity, store, authViewModel).invoke()
            }
        }
    }
}
