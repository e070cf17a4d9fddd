/*
 * Binds fixed dialog arguments into an object whose composable invoke draws ConfirmDialog with
 * them.
 */
package app.ui.setup

import androidx.compose.runtime.Composable

internal class ParameterizedContentLambda(private val threshold: Double, private val onClick: Function0<Unit>, private val onChange: Function1<Double, Unit>, private val enabled: Boolean, private val checked: Boolean) {
    @Composable
    operator fun invoke() {
        // Passes onChange before onClick, unlike the constructor's order.
        ConfirmDialog(threshold, onChange, onClick, enabled, checked)
    }
}
