/*
 * Provides the header, intro, divider and refresh button of the usage-limits list. The refresh
 * button launches viewModel.startMonitoring in the given coroutine scope. It is disabled while the
 * state reports isLoading, so no new refresh can start while the loading flag is set.
 */
package app.ui.settings

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Filas de la lista de límites de uso (NavigationContentBuilder)

@Composable
fun UsageLimitsHeader() = Text("Uso Actual", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)

/**
 * The intro is one fixed sentence that does not depend on the loaded usage figures.
 */
@Composable
fun UsageLimitsIntro() = Text("Lo que usas de los límites de tu plan.", style = MaterialTheme.typography.bodyMedium)

@Composable
fun UsageLimitsDivider() = HorizontalDivider()

/** Vuelve a leer el uso; deshabilitado mientras carga. */
@Composable
fun SetupFooterItem(coroutineScope: CoroutineScope, viewModel: UsageLimitsViewModel, state: State<UsageLimitsUiState>) =
    TextButton(onClick = { coroutineScope.launch { viewModel.startMonitoring() } }, enabled = !state.value.isLoading) { Text("Actualizar") }
