package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BackupConstants {
    // Tiempo que queda visible un error antes de limpiarse
    const val MESSAGE_CLEAR_DELAY_MS = 5000L
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackupTopBar(onNavigateBack: () -> Unit) = TopAppBar(
    title = { Text("Backup y Restauración") },
    navigationIcon = { IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") } }
)

// Respaldo automático: el interruptor y la frecuencia de SettingsActions (AutoBackupManager programa o cancela el trabajo)
@Composable
internal fun AutoBackupCard(settings: SettingsActions) {
    LaunchedEffect(settings) { LoadBackupSettings(settings)() }
    val enabled by settings.autoBackupEnabled.collectAsState()
    val frequency by settings.backupFrequency.collectAsState()
    UnifiedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Backup Automático", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Switch(checked = enabled, onCheckedChange = { settings.setAutoBackup(it) })
            }
            if (enabled) Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                listOf("daily" to "Diario", "weekly" to "Semanal", "monthly" to "Mensual").forEach { (value, label) ->
                    FilterChip(selected = frequency == value, onClick = { settings.setAutoBackup(true, value) }, label = { Text(label) })
                }
            }
        }
    }
}

// Progreso del respaldo o de la restauración en curso, leído del estado del respaldo
internal fun BackupProgressContent(uiState: State<*>): @Composable ColumnScope.() -> Unit = {
    val state = uiState.value as BackupState
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text(if (state.isRestoring) "Restaurando datos..." else if (state.isBackingUp) "Respaldando..." else "Sin operaciones en curso",
            style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        if (state.isRestoring) LinearProgressIndicator(progress = { state.restoreProgress }, modifier = Modifier.fillMaxWidth())
        else if (state.isBackingUp) LinearProgressIndicator(Modifier.fillMaxWidth())
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}
