package app.ui.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Con Drive conectado, cuenta las imágenes ya respaldadas y toma la fecha de la última. */
class BackupStatusLoader(private val viewModel: ImageBackupViewModel) {
    suspend operator fun invoke() {
        val service = viewModel.googleDriveAuthService.driveService ?: return
        try {
            val files = withContext(Dispatchers.IO) { service.files().list().setFields("files(id,createdTime)").execute().files }
            viewModel._uiState.update { state ->
                state.copy(totalImagesBackedUp = files.size, lastUploadTime = files.mapNotNull { it.createdTime?.value }.maxOrNull())
            }
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(error = "No se pudo leer el respaldo en Drive: ${e.message}") }
        }
    }
}
