package app.ui.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Pide el correo para restablecer la contraseña y deja el resultado en el estado. */
class PasswordResetCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null, successMessage = null) }
        val result = viewModel.authRepository.sendPasswordResetEmail(email.trim())
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                successMessage = if (result.isSuccess) "Te enviamos un correo para restablecer tu contraseña" else null,
                errorMessage = result.exceptionOrNull()?.let { e -> "Error al enviar el correo: ${e.message}" }
            )
        }
    }
}
