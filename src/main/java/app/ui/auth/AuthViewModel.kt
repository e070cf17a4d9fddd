package app.ui.auth

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.domain.model.User
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Inicio de sesión con correo o Google, registro y, tras entrar, la descarga de los datos del usuario.
 */
class AuthViewModel(
    val authRepository: AuthRepository,
    val googleSignInService: GoogleSignInService,
    val loginTrackingService: LoginTrackingService,
    val analyticsHelper: AnalyticsHelper,
    val crashlyticsHelper: CrashlyticsHelper,
    val dataSyncManager: DataSyncManager
) : ViewModel() {
    val _uiState = MutableStateFlow(AuthUiState())
    val uiState = _uiState

    val currentUser: StateFlow<User?> = authRepository.getCurrentUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val isAuthenticated: StateFlow<Boolean> = currentUser.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Intent del selector de cuentas que la pantalla lanza
    val googleSignInIntent = MutableStateFlow<Intent?>(null)

    // Cuenta de Google sin perfil en la nube: se le crea y pasa por la configuración inicial, como tras un registro
    @Volatile var isNewAccount = false

    fun loginWithEmail() {
        viewModelScope.launch { LoginSuspendLambda(this@AuthViewModel, _uiState.value)() }
    }

    // Registro con los datos del formulario
    fun submit() {
        viewModelScope.launch { RegisterCoroutine(this@AuthViewModel, _uiState.value).run() }
    }

    fun loginWithGoogle() {
        googleSignInIntent.value = googleSignInService.getSignInIntent()
    }

    fun handleGoogleSignInResult(data: Intent?) {
        googleSignInIntent.value = null
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            googleSignInService.signInWithResult(data).mapCatching { user ->
                // The flag is set before the profile is published, so the navigation it starts sees it
                if (!authRepository.hasCloudProfile()) {
                    isNewAccount = true
                    authRepository.createProfile().getOrThrow()
                }
                user
            }.fold(onSuccess = { user ->
                loginTrackingService.recordLogin()
                analyticsHelper.logLoginEvent("google")
                analyticsHelper.setUserId(user.uid)
                crashlyticsHelper.setUser(user.uid, user.email ?: "")
                _uiState.update { it.copy(isLoading = false) }
                delay(500)
                fetchAllDataAfterLogin()
            }, onFailure = { e ->
                _uiState.update { it.copy(isLoading = false, errorMessage = "Error al iniciar sesión con Google: ${e.message}") }
                crashlyticsHelper.recordException(e)
            })
        }
    }

    fun togglePasswordVisibility() = _uiState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }

    fun createFieldUpdater(change: (AuthUiState, String) -> AuthUiState): (String) -> Unit =
        { value -> _uiState.update { change(it, value).copy(errorMessage = null) } }

    fun clearError() = _uiState.update { it.copy(errorMessage = null, successMessage = null) }

    // Trae de la nube los datos del usuario que acaba de entrar
    suspend fun fetchAllDataAfterLogin() {
        dataSyncManager.syncUserData().onFailure {
            crashlyticsHelper.recordException(it)
            crashlyticsHelper.log("Error descargando datos tras el login: ${it.message}")
        }
    }
}
