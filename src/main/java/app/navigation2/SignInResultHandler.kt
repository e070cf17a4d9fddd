/*
 * Turns an activity-result callback into a coroutine: each result, together with the view model,
 * goes to an ActivityResultHandler block launched in the owner's lifecycleScope, so that work is
 * cancelled when the lifecycle is destroyed.
 */
package app.navigation2

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.auth.AuthViewModel
import kotlinx.coroutines.launch

/** Resultado del selector de cuentas de Google (código 4): se procesa en el ámbito de la actividad. */
class SignInResultHandler(private val code: Int, private val activity: LifecycleOwner, private val viewModel: AuthViewModel) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        activity.lifecycleScope.launch(block = ActivityResultHandler(viewModel, result, null))
    }
}
