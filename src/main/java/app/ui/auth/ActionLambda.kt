/*
 * Builds a click handler that reads the current state on each call, then starts email or Google
 * sign-in only when valid and not already loading.
 */
package app.ui.auth

import androidx.compose.runtime.State

fun __ActionLambda(mode: Int, owner: AuthViewModel, state: State<AuthUiState>): () -> Unit = {
    when (mode) {
        0 -> if (state.value.isLoginValid() && state.value.isLoading.not()) {
            owner.loginWithEmail()
        }
        else -> if (state.value.isRegistrationValid() && state.value.isLoading.not()) {
            owner.loginWithGoogle()
        }
    }
}
