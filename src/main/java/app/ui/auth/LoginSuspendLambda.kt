/*
 * Runs one email login through the repository, publishing a loading state first and then a success
 * or error state, all derived from the snapshot given at construction.
 */
package app.ui.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginSuspendLambda(private val viewModel: AuthViewModel, private val uiState: AuthUiState) {
    suspend operator fun invoke() {
        // Every state write copies the constructor snapshot, not the live state, so fields changed
        // elsewhere during the call are replaced.
        viewModel.uiState.value = uiState.copy(isLoading = true, errorMessage = null)
        val result = viewModel.authRepository.login(uiState.email, uiState.password)
        // On failure, the shown message embeds the exception's message text, and the error is also
        // sent to crash reporting.
        result.fold(onSuccess = { user ->
            viewModel.loginTrackingService.recordLogin()
            viewModel.analyticsHelper.logLoginEvent("email")
            viewModel.analyticsHelper.setUserId(user.id)
            viewModel.crashlyticsHelper.setUser(user.id, user.email)
            viewModel.uiState.value = uiState.copy(isLoading = false)
            viewModel.viewModelScope.launch {
                // This runs in its own coroutine, so invoke returns right after success, and the
                // post-login data fetch starts about 500 ms later.
                kotlinx.coroutines.delay(500)
                viewModel.fetchAllDataAfterLogin()
            }
        }, onFailure = { e ->
            viewModel.uiState.value = uiState.copy(isLoading = false, errorMessage = "Error al iniciar sesión: ${e.message}")
            viewModel.crashlyticsHelper.recordException(e)
            viewModel.crashlyticsHelper.logMessage("Error en login: ${e.message}")
        })
    }
}
