package app.ui.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.AuthRepository2
import com.google.firebase.auth.FirebaseAuth
import com.elveno.app.domain.repository.AuthRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Verificación del correo: envía el correo de verificación y revisa si ya se confirmó.
 */
class SetupViewModel(
    val authRepository: AuthRepository,
    val uiPreferencesStore: UiPreferencesStore
) : ViewModel() {
    internal val uiState = MutableStateFlow(EmailVerificationUiState("", false, false, false, "", false))

    init {
        viewModelScope.launch {
            authRepository.currentUser.collect { user ->
                user?.let { u -> uiState.update { it.copy(email = u.email, isVerified = u.isEmailVerified) } }
            }
        }
    }

    fun sendVerificationEmail() {
        uiState.update { it.copy(isSending = true, message = "", isError = false) }
        viewModelScope.launch {
            val result = authRepository.sendEmailVerification()
            uiState.update {
                it.copy(
                    isSending = false,
                    isError = result.isFailure,
                    message = result.exceptionOrNull()?.let { e -> "Error al enviar el correo: ${e.message}" }
                        ?: "Te enviamos un correo de verificación a ${it.email}"
                )
            }
        }
    }

    fun checkVerification() {
        uiState.update { it.copy(isChecking = true, message = "", isError = false) }
        viewModelScope.launch {
            // El perfil leído de nuevo trae el estado de verificación de la cuenta
            val repository = authRepository
            // y queda como usuario actual, para que la navegación lo vea verificado
            val user = if (repository is AuthRepository2) FirebaseAuth.getInstance().currentUser?.let { repository.fetchUser(it) }
                ?.also { repository.currentUser.value = it } else repository.getCurrentUser().first()
            val verified = user?.isEmailVerified == true
            uiState.update {
                it.copy(
                    isChecking = false,
                    isVerified = verified,
                    isError = !verified,
                    message = if (verified) "¡Correo verificado!" else "Tu correo aún no ha sido verificado"
                )
            }
        }
    }
}
