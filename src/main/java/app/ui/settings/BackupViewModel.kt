/*
 * Keeps the backup screen's state in three state flows and starts all work from the view model's
 * scope. Loading backup info, a full backup and a restore are each handed to a helper built with
 * this view model, and that helper writes the internal flows directly. Loading runs once at
 * construction. Product image backup runs inline: each product with a local photo is uploaded
 * through the image view model passed in, and the returned link is saved on the product.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.sync.HybridInventoryRepository
import com.elveno.app.data.service.BackupService
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.BackupRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * ViewModel para gestionar los backups y restauraciones
 */
class BackupViewModel(
    internal val backupRepository: BackupRepository,
    private val hybridInventoryRepository: HybridInventoryRepository,
    private val imageService: ImageService,
    internal val backupService: BackupService,
    internal val dataSyncManager: DataSyncManager,
    private val authRepository: AuthRepository,
    context: Context
) : ViewModel() {
    
    // Estado actual de la interfaz
    internal val _uiState = MutableStateFlow(BackupState(true, true, null, false, false, 0f, null))
    /**
     * This is the same mutable flow as _uiState, not a read-only view, so a write through either
     * name reaches every collector.
     */
    val uiState = _uiState
    
    // Mensaje de estado
    internal val _messageState = MutableStateFlow<String>("")
    val messageState = _messageState
    /**
     * messageState and message both return _messageState; only message is typed as read-only.
     */
    val message: StateFlow<String> get() = _messageState
    
    // Progreso actual
    private val _progressState = MutableStateFlow<Float>(0f)
    val progressState = _progressState
    /**
     * progressState and progress both return _progressState, in the same way as the message pair.
     */
    val progress: StateFlow<Float> get() = _progressState
    
    /**
     * Starting the load here gives the screen backup info without the UI asking for it; each later
     * call launches a new load.
     */
    init {
        loadBackupInfo()
    }
    
    /**
     * Carga la información del último respaldo
     */
    fun loadBackupInfo() {
        viewModelScope.launch {
            BackupInfoLoader(this@BackupViewModel).load()
        }
    }

    // Respaldo completo de los datos
    fun performBackup() {
        viewModelScope.launch { BackupCoroutine(this@BackupViewModel)() }
    }

    // Trae los datos del usuario desde la nube
    fun restoreBackup() {
        viewModelScope.launch { RestoreDataCoroutine(this@BackupViewModel)() }
    }

    // Sube a Google Drive las fotos guardadas en el teléfono; cada producto guarda su enlace público
    fun backupProductImages(images: ImageBackupViewModel) {
        viewModelScope.launch {
            // Only the first emission of the product list is used, so products added while uploads
            // run are not picked up.
            hybridInventoryRepository.getAllProducts().first().forEach { product ->
                val photo = product.photoUrl?.takeIf { imageService.isLocalUrl(it) } ?: return@forEach
                // A value such as /storage/img.jpg is a file path and becomes a file URI; any
                // other string, such as a content URI, is parsed as it is.
                val uri = if (photo.startsWith("/")) Uri.fromFile(File(photo)) else Uri.parse(photo)
                // A failed upload writes its message into the image view model's error, and the
                // loop goes on to the next product.
                val result = images.uploadImage(uri, product.id, product.name)
                    .onFailure { e -> images._uiState.update { it.copy(error = "Error al subir imagen: ${e.message}") } }
                // Only a String success value counts as a link; any other value skips the product
                // update.
                val link = result.getOrNull() as? String ?: return@forEach
                hybridInventoryRepository.updateProduct(product.copy(imageBackupUrl = link))
            }
            // Runs after every product has been tried, so the image view model's status reflects
            // the whole pass.
            BackupStatusLoader(images)()
        }
    }
}
