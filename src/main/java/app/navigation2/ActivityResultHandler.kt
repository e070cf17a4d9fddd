/*
 * A suspend function object that hands the Google sign-in activity's result intent to
 * AuthViewModel. result.data is null when the activity returned no intent.
 */
package app.navigation2

import androidx.activity.result.ActivityResult
import app.ui.auth.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Entrega al view model la cuenta que devolvió el selector de Google. */
class ActivityResultHandler(
    private val viewModel: AuthViewModel,
    private val result: ActivityResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleGoogleSignInResult(result.data)
    }
}
