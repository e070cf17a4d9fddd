package app.navigation2

import androidx.activity.result.ActivityResult
import app.ui.auth.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Resultado del selector de cuentas de Google, entregado al inicio de sesión. */
class ActivityResultHandler(
    private val viewModel: AuthViewModel,
    private val result: ActivityResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.handleGoogleSignInResult(result.data)
}
