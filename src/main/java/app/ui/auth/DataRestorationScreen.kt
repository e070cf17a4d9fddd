package app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import app.ui.theme.UnifiedOutlinedButton

/** Restauración de los datos de la nube tras iniciar sesión; al terminar sin error sigue sola. */
@Composable
fun DataRestorationScreen(
    onRestorationComplete: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DataRestorationViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsState()
    LaunchedEffect(state.value.isComplete) { DelayedInvoke(onRestorationComplete, state).run() }
    Column(
        modifier.fillMaxSize().padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.CloudDownload, null, Modifier.size(72.dp), tint = MaterialTheme.colorScheme.primary)
        Text("Restaurando tus datos", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        LinearProgressIndicator({ state.value.progress / 100f }, Modifier.fillMaxWidth())
        Text("${state.value.progress}% · ${state.value.message}", textAlign = TextAlign.Center)
        if (state.value.hasError) {
            Text(state.value.errorMessage ?: "", color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
            UnifiedButton("Reintentar", { viewModel.restoreData() }, Modifier.fillMaxWidth())
            UnifiedOutlinedButton("Continuar sin restaurar", onRestorationComplete, Modifier.fillMaxWidth())
        }
    }
}
