/*
 * Snapshot of email verification: in-progress flags, result message and error flag.
 */
package app.ui.setup

internal data class EmailVerificationUiState(
    val email: String,
    val isVerified: Boolean,
    val isSending: Boolean,
    val isChecking: Boolean,
    val message: String,
    val isError: Boolean
)
