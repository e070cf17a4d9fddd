/*
 * Runs Google Drive image backup for settings. When created, it launches DriveAuthStateLoader and
 * BackupStatusLoader, each with this ViewModel. uploadImage wraps the uploader call, setting an
 * uploading flag and error text in the shared state flow.
 */
package app.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drive.GoogleDriveAuthService
import app.drive.GoogleDriveUploader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel para manejar el respaldo de imágenes en Google Drive
 */
class ImageBackupViewModel(
    internal val googleDriveAuthService: GoogleDriveAuthService,
    private val imageBackupService: GoogleDriveUploader,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(ImageBackupState())
    val uiState: StateFlow<ImageBackupState> = _uiState.asStateFlow()
    @JvmField val mutableUiState: MutableStateFlow<ImageBackupState> = _uiState

    init {
        // Each loader runs in its own coroutine, so neither waits for the other, and both are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { DriveAuthStateLoader(this@ImageBackupViewModel)() }
        viewModelScope.launch { BackupStatusLoader(this@ImageBackupViewModel)() }
    }

    /**
     * Sube una imagen mediante el servicio de respaldo
     */
    suspend fun uploadImage(uri: Uri, productId: String, productName: String): Result<Any?> {
        return try {
            _uiState.value = _uiState.value.copy(
                isUploading = true,
                error = null
            )

            val result = imageBackupService.uploadImage(uri, productId, productName)
            // A failed Result that is returned rather than thrown only clears the flag, so error
            // stays null.
            _uiState.value = _uiState.value.copy(
                isUploading = false
            )
            result
        } catch (e: Exception) {
            // Only thrown exceptions reach here, and they come back as a failed Result, so callers
            // never see the throw.
            _uiState.value = _uiState.value.copy(
                isUploading = false,
                error = "Error al subir imagen: ${e.message}"
            )
            Result.failure(e)
        }
    }
}
