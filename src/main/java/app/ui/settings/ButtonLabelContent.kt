package app.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens

/**
 * Tarjeta del respaldo de imágenes en Google Drive (BackupRestoreItemLambda): la cuenta conectada, conectar con el
 * selector de Google y respaldar las fotos de los productos.
 */
internal fun ButtonLabelContent(uiState: State<ImageBackupState>, callbacks: BackupViewModel): @Composable ColumnScope.() -> Unit = {
    val images: ImageBackupViewModel = hiltViewModel()
    val signIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        images.googleDriveAuthService.handleSignInResult(it.data)
    }
    val state = uiState.value
    Column(Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        Text("Imágenes en Google Drive", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(state.userEmail?.let { "Conectado como $it" } ?: "Google Drive no conectado", style = MaterialTheme.typography.bodySmall)
        if (!state.isConnected) {
            Button(onClick = { signIn.launch(images.googleDriveAuthService.signInIntent) }, modifier = Modifier.fillMaxWidth()) { Text("Conectar Google Drive") }
        } else {
            Button(onClick = { callbacks.backupProductImages(images) }, enabled = !state.isUploading, modifier = Modifier.fillMaxWidth()) {
                Text(if (state.isUploading) "Respaldando imágenes..." else "Respaldar imágenes")
            }
        }
        if (state.totalImagesBackedUp > 0) Text("${state.totalImagesBackedUp} archivos en Drive", style = MaterialTheme.typography.bodySmall)
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}
