/*
 * Wraps a visibility toggle as a no-argument function. Variant 1 flips the confirm-password flag
 * directly in uiState, and any other variant calls togglePasswordVisibility.
 */
package app.ui.auth

class PasswordToggleRef(private val viewModel: AuthViewModel, private val variant: Int) :
    () -> Unit {
    override fun invoke() {
        when (variant) {
            1 -> viewModel.uiState.value =
                viewModel.uiState.value.copy(isConfirmPasswordVisible = !viewModel.uiState.value.isConfirmPasswordVisible)
            else -> viewModel.togglePasswordVisibility()
        }
    }
}
