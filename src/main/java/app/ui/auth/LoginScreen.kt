package app.ui.auth

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation2.SignInResultHandler
import contract.SignInContract
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import app.ui.theme.UnifiedOutlinedButton
import com.elveno.app.R

/**
 * Inicio de sesión con email y contraseña, o con Google; lleva a recuperar la contraseña o a crear
 * una cuenta. Con sesión iniciada, la navegación la decide quien observa isAuthenticated.
 */
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onGoogleSignIn: ((Intent) -> Unit)? = null,
    onNavigateToForgotPassword: () -> Unit = {},
    onNavigateToRegister: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    // El selector de cuentas que pidió loginWithGoogle lo lanza quien se dé, o la pantalla misma
    val launcher = rememberLauncherForActivityResult(SignInContract(), SignInResultHandler(4, LocalLifecycleOwner.current, viewModel))
    val googleIntent = viewModel.googleSignInIntent.collectAsState()
    LaunchedEffect(googleIntent.value) { googleIntent.value?.let(onGoogleSignIn ?: { launcher.launch(it) }) }
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(R.drawable.icon_elveno), "ElveNo", Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
        Text("Iniciar sesión", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        OutlinedTextField(
            state.value.email, viewModel.createFieldUpdater { current, value -> current.copy(email = value) }, Modifier.fillMaxWidth(),
            enabled = !state.value.isLoading, label = BusinessType2.emailLabel, leadingIcon = BusinessType2.emailIcon, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = FocusDownEmailAction(focusManager))
        )
        OutlinedTextField(
            state.value.password, viewModel.createFieldUpdater { current, value -> current.copy(password = value) }, Modifier.fillMaxWidth(),
            enabled = !state.value.isLoading, label = BusinessType2.passwordLabel, leadingIcon = BusinessType2.passwordIcon,
            trailingIcon = IconButtonContent(viewModel, state, 0), singleLine = true,
            visualTransformation = if (state.value.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (state.value.isLoginValid()) viewModel.loginWithEmail() })
        )
        state.value.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.value.isLoading) CircularProgressIndicator()
        UnifiedButton("Iniciar sesión", __ActionLambda(0, viewModel, state), Modifier.fillMaxWidth(), enabled = !state.value.isLoading)
        UnifiedOutlinedButton("Continuar con Google", { viewModel.loginWithGoogle() }, Modifier.fillMaxWidth())
        TextButton(onNavigateToForgotPassword) { Text("¿Olvidaste tu contraseña?") }
        TextButton(onNavigateToRegister) { Text("¿No tienes cuenta? Regístrate") }
        TextButton(onBack) { Text("Volver") }
    }
}

/** Pantalla de inicio de sesión con sus cuatro acciones, como la arma la navegación. */
object NavHostScaffold {
    @Composable
    fun Content(onBack: () -> Unit, onGoogleSignIn: () -> Unit, onNavigateToForgotPassword: () -> Unit, onNavigateToRegister: () -> Unit) =
        LoginScreen(onBack, null, onNavigateToForgotPassword, onNavigateToRegister)
}
