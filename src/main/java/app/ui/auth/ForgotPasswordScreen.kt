package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockReset
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Recuperar la contraseña: envía al email el enlace para crear una nueva. */
@Composable
fun ForgotPasswordScreen(
    onNavigateBack: () -> Unit,
    onNavigateToRegister: () -> Unit = {},
    onNavigateToLogin: () -> Unit = onNavigateBack,
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsState()
    val email = remember { mutableStateOf("") }
    Column(
        modifier.fillMaxSize().padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.LockReset, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
        Text("Recuperar contraseña", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text("Ingresa el email de tu cuenta y te enviaremos un enlace para crear una nueva contraseña.", textAlign = TextAlign.Center)
        OutlinedTextField(
            email.value, { email.value = it }, Modifier.fillMaxWidth(), enabled = !state.value.isLoading,
            label = BusinessType2.emailLabel, leadingIcon = BusinessType2.emailIcon, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        state.value.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
        state.value.successMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center) }
        if (state.value.isLoading) CircularProgressIndicator()
        // Como ClickHandler 1: sin email se pide ingresarlo y no se envía nada
        UnifiedButton("Enviar enlace", {
            if (email.value.isBlank()) viewModel.uiState.update { it.copy(errorMessage = "Ingresa tu email") }
            else viewModel.viewModelScope.launch(block = PasswordResetCoroutine(viewModel, email.value, null))
        }, Modifier.fillMaxWidth(), enabled = !state.value.isLoading)
        TextButton({ viewModel.clearError(); onNavigateToLogin() }) { Text("Volver a iniciar sesión") }
        TextButton({ viewModel.clearError(); onNavigateToRegister() }) { Text("Crear una cuenta") }
    }
}
