/*
 * Renders the registration form: a gradient header above name, email, password and
 * confirm-password fields, all reading one AuthUiState through a Compose State. Each field sends
 * edits to AuthViewModel through createFieldUpdater, with a lambda that copies the current state
 * with one field replaced. The text shown is always read back from state.value. Keyboard Next
 * actions hand focus handling to a FocusManager-based action for each field, and Done on the last
 * field either submits or clears focus. Every field is disabled while isLoading is true.
 */
package app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Implements the composable column-content function type, so an instance can be passed wherever a
 * ColumnScope content lambda is expected; the view model, state holder and focus manager are fixed
 * at construction and shared by all four fields.
 */
internal class RegisterCardContent(
    private val viewModel: AuthViewModel,
    private val state: State<AuthUiState>,
    private val focusManager: FocusManager
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Fields are stacked with Dimens.fieldSpacing between them and a 24 dp inset around the
        // whole group.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Full-width header strip painted with a two-color linear gradient; its title is
            // centered and drawn in onPrimary to stand out against that background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF009FE3),
                                Color(0xFF312783)
                            )
                        )
                    )
                    .padding(Dimens.headerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "👤 Información Personal",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }

            // Reading state.value here subscribes this composable to the state, so each accepted
            // edit recomposes the field with the new text.
            OutlinedTextField(
                value = state.value.name,
                onValueChange = viewModel.createFieldUpdater { current, value ->
                    current.copy(name = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = BusinessType2.nameLabel,
                placeholder = BusinessType2.namePlaceholder,
                leadingIcon = BusinessType2.nameIcon,
                singleLine = true,
                enabled = !state.value.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = FocusDownAction(focusManager)
                )
            )

            OutlinedTextField(
                value = state.value.email,
                onValueChange = viewModel.createFieldUpdater { current, value ->
                    current.copy(email = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = BusinessType2.emailLabel,
                placeholder = BusinessType2.emailPlaceholder,
                leadingIcon = BusinessType2.emailIcon,
                singleLine = true,
                enabled = !state.value.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = FocusDownEmailAction(focusManager)
                )
            )

            OutlinedTextField(
                value = state.value.password,
                onValueChange = viewModel.createFieldUpdater { current, value ->
                    current.copy(password = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = BusinessType2.passwordLabel,
                placeholder = BusinessType2.passwordPlaceholder,
                leadingIcon = BusinessType2.passwordIcon,
                trailingIcon = IconButtonContent(viewModel, state, 2),
                visualTransformation = if (state.value.isPasswordVisible)
                    VisualTransformation.None else PasswordVisualTransformation(),
                singleLine = true,
                enabled = !state.value.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = FocusDownPasswordAction(focusManager)
                )
            )

            OutlinedTextField(
                value = state.value.confirmPassword,
                onValueChange = viewModel.createFieldUpdater { current, value ->
                    current.copy(confirmPassword = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = BusinessType2.confirmPasswordLabel,
                placeholder = BusinessType2.confirmPasswordPlaceholder,
                leadingIcon = BusinessType2.confirmPasswordIcon,
                trailingIcon = IconButtonContent(viewModel, state, 1),
                visualTransformation = if (state.value.isConfirmPasswordVisible)
                    VisualTransformation.None else PasswordVisualTransformation(),
                singleLine = true,
                enabled = !state.value.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { if (state.value.canSubmit() && !state.value.isLoading) viewModel.submit() else focusManager.clearFocus() }
                )
            )
        }
    }
}
