/*
 * Runs one sign-up attempt through the view model's repository and writes the outcome into its UI
 * state. Every state write starts from the form snapshot given at construction, so edits made
 * during the call are replaced. Success logs a sign_up event and tags analytics and crash reports
 * with the user; failure shows a message, a dedicated one for an existing account, and records the
 * exception.
 */
package app.ui.auth

import com.google.firebase.auth.FirebaseAuthUserCollisionException

/** Ejecuta el registro y actualiza el estado de la UI según el resultado. */
internal class RegisterCoroutine(
    private val viewModel: AuthViewModel,
    private val form: AuthUiState
) {
    suspend fun run() {
        // Loading is set and any old error cleared before the suspending call; both result
        // branches set isLoading back to false.
        viewModel._uiState.value = form.copy(isLoading = true, errorMessage = null)

        // A blank phone or business name is sent as null, not as an empty string.
        viewModel.authRepository.register(
            email = form.email,
            password = form.password,
            name = form.name,
            phone = form.phone.takeIf { it.isNotBlank() },
            businessName = form.businessName.takeIf { it.isNotBlank() }
        ).fold(
            onSuccess = { user ->
                // Log analytics para nuevo usuario
                viewModel.analyticsHelper.logEvent(
                    "sign_up",
                    mapOf("method" to "email")
                )
                user?.let {
                    // These run only for a non-null user; a null user still counts as success.
                    viewModel.analyticsHelper.setUserId(it.id)
                    viewModel.crashlyticsHelper.setUserId(it.id)
                    viewModel.crashlyticsHelper.setCustomKey("user_email", it.email)
                }

                viewModel._uiState.value = form.copy(isLoading = false)
            },
            onFailure = { error ->
                val errorDetails = "${error::class.simpleName} - ${error.message}"
                println("AuthViewModel register error: $errorDetails")
                // Si ya existe una cuenta con ese correo, mostrar un mensaje accionable
                val friendly = if (error is FirebaseAuthUserCollisionException) {
                    "Ya existe una cuenta con este correo. Usa Iniciar sesión o recupera tu contraseña."
                } else {
                    "Error al crear cuenta: ${error.message}"
                }
                viewModel._uiState.value = form.copy(isLoading = false, errorMessage = friendly)

                // Log error a Crashlytics
                viewModel.crashlyticsHelper.recordException(error)
                viewModel.crashlyticsHelper.log("Error en registro: ${error.message}")
            }
        )
    }
}
