package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens

/**
 * Registro: datos personales y de acceso (RegisterCardContent) más teléfono y negocio opcionales.
 * Creada la cuenta, la navegación la decide quien observa isAuthenticated.
 */
@Composable
fun RegisterScreen(onNavigateToLogin: () -> Unit, modifier: Modifier = Modifier, viewModel: AuthViewModel = hiltViewModel()) {
    val state = viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Crear cuenta", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Card(Modifier.fillMaxWidth()) { RegisterCardContent(viewModel, state, focusManager)(this) }
        OutlinedTextField(
            state.value.phone, viewModel.createFieldUpdater { current, value -> current.copy(phone = value) }, Modifier.fillMaxWidth(),
            enabled = !state.value.isLoading, label = { Text("Teléfono (opcional)") }, singleLine = true
        )
        OutlinedTextField(
            state.value.businessName, viewModel.createFieldUpdater { current, value -> current.copy(businessName = value) }, Modifier.fillMaxWidth(),
            enabled = !state.value.isLoading, label = { Text("Nombre del negocio (opcional)") }, singleLine = true
        )
        state.value.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.value.isLoading) CircularProgressIndicator()
        Button(
            { viewModel.submit() }, Modifier.fillMaxWidth().height(Dimens.buttonHeight),
            enabled = state.value.canSubmit() && !state.value.isLoading, shape = Dimens.buttonShape, contentPadding = PaddingValues()
        ) { CreateAccountButtonContent() }
        TextButton(onNavigateToLogin) { Text("¿Ya tienes cuenta? Inicia sesión") }
    }
}
