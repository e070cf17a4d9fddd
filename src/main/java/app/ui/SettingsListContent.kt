/*
 * Fills a lazy list with the backup screen's rows when invoked with a LazyListScope. The backup,
 * restore and progress State values are read inside each item rather than up front. A backup runs
 * directly on the view model, while restore only sets showDialog to true and leaves confirmation
 * to whoever owns that state. The auto-backup and image rows get their view models from Hilt
 * inside their items.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.UnifiedCard
import app.ui.settings.AutoBackupCard
import app.ui.settings.BackupProgress
import app.ui.settings.BackupRestoreItemLambda
import app.ui.settings.BackupState
import app.ui.settings.BackupViewModel
import app.ui.settings.ImageBackupViewModel
import app.ui.settings.RestoreButtonContent
import app.ui.settings.RestoreState
import app.ui.theme.Dimens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Filas de la pantalla de backup: respaldo manual, restauración (previa confirmación) y estado del
 * último respaldo, mensajes, respaldo automático y respaldo de imágenes.
 */
class SettingsListContent(
    private val backupState: State<BackupState>,
    private val restoreState: State<RestoreState>,
    private val progressState: State<BackupProgress>,
    private val viewModel: BackupViewModel,
    private val showDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            val uiState = backupState.value
            val progress = progressState.value
            // While either a backup or a restore runs, both buttons below are disabled, so neither
            // can be started from here.
            val busy = uiState.isBackingUp || uiState.isRestoring
            UnifiedCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                    Text("Backup Manual", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text("Crea una copia de seguridad manual de todos tus datos en Firebase.", style = MaterialTheme.typography.bodySmall)
                    // A null lastBackupDate shows the no-backups text; otherwise the value is read
                    // as epoch milliseconds and formatted day/month/year hour:minute in the
                    // Spanish locale.
                    Text(uiState.lastBackupDate?.let { "Último backup: " + SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es")).format(Date(it)) } ?: "Aún no hay backups",
                        style = MaterialTheme.typography.bodySmall)
                    Button(onClick = viewModel::performBackup, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        Text(if (uiState.isBackingUp) "Respaldando..." else "Crear Backup Ahora")
                    }
                    // This button only opens the confirmation dialog and does not call the view
                    // model.
                    OutlinedButton(onClick = { showDialog.value = true }, enabled = !busy, modifier = Modifier.fillMaxWidth()) { RestoreButtonContent(backupState) }
                    // && binds tighter than ||, so the bar shows during any restore, or while
                    // progress is strictly between 0 and 1: 0.4 shows it, while 0 and 1 hide it.
                    if (uiState.isRestoring || progress > 0f && progress < 1f) LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                }
            }
        }
        scope.item {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                // The error and restore messages sit in their own item, and a blank restore
                // message renders nothing.
                backupState.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                if (restoreState.value.isNotBlank()) Text(restoreState.value, style = MaterialTheme.typography.bodyMedium)
            }
        }
        scope.item { AutoBackupCard(hiltViewModel()) }
        // Respaldo de las fotos de los productos en Google Drive
        scope.item {
            // Image backup state is collected here and passed, together with the backup view
            // model, to BackupRestoreItemLambda.
            val imageState = hiltViewModel<ImageBackupViewModel>().uiState.collectAsState()
            with(BackupRestoreItemLambda(imageState, viewModel)) { invoke() }
        }
    }
}
