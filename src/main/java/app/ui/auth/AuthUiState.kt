package app.ui.auth

/** Formularios de inicio de sesión y registro. */
data class AuthUiState(
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val phone: String = "",
    val businessName: String = "",
    val isPasswordVisible: Boolean = false,
    val isConfirmPasswordVisible: Boolean = false,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
) {
    fun isLoginValid() = email.isNotBlank() && password.isNotBlank()

    fun isRegistrationValid() = name.isNotBlank() && email.isNotBlank() && password.length >= 6 && password == confirmPassword

    fun canSubmit() = isRegistrationValid()
}
