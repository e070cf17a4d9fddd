/*
 * Builds the backup and restore screen: a Scaffold with a top bar and content, plus a confirmation
 * dialog for restoring. The view model's UI state, message and progress flows are collected here
 * and passed down as State objects. One MutableState flag is shared with the content, which opens
 * the dialog by setting it. The dialog clears the flag itself on dismiss, on Cancel or after
 * starting the restore.
 */
package app.ui.settings

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * Pantalla principal para gestión de backup y restauración.
 */
@Composable
fun BackupRestoreScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BackupViewModel = hiltViewModel()
) {
    // The State object is kept alongside the delegated value so that BackupRestoreContent receives
    // the State itself and reads its value there, not a value copied at this level.
    val backupState = viewModel.uiState.collectAsState()
    val uiState by backupState
    val restoreState = viewModel.message.collectAsState()
    val progressState = viewModel.progress.collectAsState()

    // Remembered across recompositions. The same object goes to the content and is delegated on
    // the next line, so a write from either side shows or hides the dialog.
    val showDialog = remember { mutableStateOf(false) }
    var showRestoreConfirmation by showDialog

    Scaffold(
        topBar = {
            BackupTopBar(
                onNavigateBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        BackupRestoreContent(
            modifier = modifier,
            backupState = backupState,
            restoreState = restoreState,
            progressState = progressState,
            viewModel = viewModel,
            showDialog = showDialog,
            paddingValues = paddingValues
        )
    }
    
    // Diálogo de confirmación para restauración
    if (showRestoreConfirmation) {
        // Composed only while the flag is true. Tapping outside, pressing Cancel or confirming all
        // set it back to false, which drops the dialog from composition.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { showRestoreConfirmation = false },
            confirmButton = {
                androidx.compose.material3.TextButton(
                    onClick = {
                        viewModel.restoreBackup()
                        showRestoreConfirmation = false
                    }
                ) {
                    // Confirming calls viewModel.restoreBackup() before it clears the flag, so the
                    // dialog closes as soon as that call returns.
                    androidx.compose.material3.Text("Restaurar")
                }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(
                    onClick = { showRestoreConfirmation = false }
                ) {
                    androidx.compose.material3.Text("Cancelar")
                }
            },
            icon = {
                androidx.compose.material3.Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                    tint = AppColors.statusWarning
                )
            },
            title = {
                androidx.compose.material3.Text("Confirmar Restauración")
            },
            text = {
                Column {
                    // The text lists what the restore replaces, and the middle line uses the same
                    // warning colour as the icon tint.
                    androidx.compose.material3.Text(
                        "¿Estás seguro de que deseas restaurar todos los datos desde el backup?"
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
                    androidx.compose.material3.Text(
                        "Esta acción reemplazará todos los productos, ventas, gastos y ajustes actuales con los datos del backup.",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.statusWarning
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
                    androidx.compose.material3.Text(
                        "Se recomienda crear un respaldo del estado actual antes de continuar.",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.textSecondary
                    )
                }
            }
        )
    }
    
    // Efecto ligado al error actual, solo mientras haya uno
    val error = uiState.error
    if (error != null) {
        // Keyed on the error value, so a different error restarts the delay, and clearing the
        // error removes this block and cancels the effect.
        LaunchedEffect(error) {
            kotlinx.coroutines.delay(BackupConstants.MESSAGE_CLEAR_DELAY_MS)
        }
    }

}

/**
 * One row with a small decorative icon and body text. The icon has no content description, so
 * accessibility services read only the text.
 */
@Composable
fun CompactInfoItem(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    text: String
) {
    // spacedBy puts Dimens.spacing between icon and text, and the row spans the full width so that
    // stacked items line up.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = AppColors.iconTint
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
