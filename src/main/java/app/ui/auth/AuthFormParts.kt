/*
 * Supplies pieces for the sign-up form: fixed label, placeholder and icon slots, a keyboard action
 * that moves focus down, and the password visibility toggle. The toggle reads visibility from
 * AuthUiState and hands the click to PasswordToggleRef with the same variant, so both sides must
 * agree on which field a variant means.
 */
package app.ui.auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

// Etiquetas, ejemplos e íconos de los campos de registro
object BusinessType2 {
    val nameLabel: @Composable () -> Unit = { Text("Nombre completo") }
    val namePlaceholder: @Composable () -> Unit = { Text("Juan Pérez") }
    /**
     * The name and email icons reuse shared singleton lambdas, and the two password fields share
     * one lock icon lambda.
     */
    val nameIcon: @Composable () -> Unit = PersonIconSingleton.instance
    val emailLabel: @Composable () -> Unit = { Text("Email") }
    val emailPlaceholder: @Composable () -> Unit = { Text("tu@email.com") }
    val emailIcon: @Composable () -> Unit = EmailIconSingleton.instance
    val passwordLabel: @Composable () -> Unit = { Text("Contraseña") }
    val passwordPlaceholder: @Composable () -> Unit = { Text("Mínimo 6 caracteres") }
    val passwordIcon: @Composable () -> Unit = { Icon(Icons.Filled.Lock, null) }
    val confirmPasswordLabel: @Composable () -> Unit = { Text("Confirmar contraseña") }
    val confirmPasswordPlaceholder: @Composable () -> Unit = { Text("Repite la contraseña") }
    val confirmPasswordIcon: @Composable () -> Unit = passwordIcon
}

/** Acción del teclado que pasa el foco al campo siguiente. */
class FocusDownAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    /**
     * Ignores the action scope: whichever field has focus, focus moves to the next one below.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}

/**
 * Both aliases name the same class, so the email and password fields behave the same way.
 */
typealias FocusDownEmailAction = FocusDownAction
typealias FocusDownPasswordAction = FocusDownAction

/** Ojo para mostrar u ocultar la contraseña: 1 la confirmación, otro valor la contraseña. */
internal fun IconButtonContent(viewModel: AuthViewModel, state: State<AuthUiState>, variant: Int): @Composable () -> Unit = {
    val visible = if (variant == 1) state.value.isConfirmPasswordVisible else state.value.isPasswordVisible
    IconButton(PasswordToggleRef(viewModel, variant)) {
        // The icon and its description name the action a tap will take, so a visible password
        // shows the hide icon.
        Icon(
            if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            if (visible) "Ocultar contraseña" else "Mostrar contraseña"
        )
    }
}
