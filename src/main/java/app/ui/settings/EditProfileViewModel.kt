/*
 * Holds the profile-editing state in one MutableStateFlow and handles the profile photo flow.
 * Building the ViewModel starts LoadProfileJob straight away. A gallery pick or a successful
 * camera capture first closes the picker through resetForm and then goes through uploadImage.
 * uploadImage records the URI, marks the form as changed and starts SaveProfileImageToCache in
 * viewModelScope.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

class EditProfileViewModel(
    internal val authRepository: AuthRepository,
    internal val imageService: ImageService,
    internal val context: Context
) : ViewModel() {
    
    /**
     * uiState, uiStateFlow and mutableUiState all return this same mutable flow, so any caller can
     * write the state through any of them.
     */
    internal val _uiState = MutableStateFlow(EditProfileUiState())
    val uiState = _uiState
    val uiStateFlow get() = _uiState
    val mutableUiState get() = _uiState
    
    init {
        loadCurrentProfile()
    }
    
    private fun loadCurrentProfile() {
        viewModelScope.launch {
            LoadProfileJob(this@EditProfileViewModel)
        }
    }
    
    fun onBackPressed() = resetForm()

    fun onGalleryImageSelected(context: Context, uri: Uri) {
        resetForm()
        uploadImage(uri)
    }

    // Archivo en caché para la foto de la cámara, servido por el FileProvider de la app
    fun createCameraImageUri(context: Context): Uri {
        // The millisecond timestamp gives each capture a new file name, so an earlier photo in the
        // cache is not overwritten.
        val file = File(context.cacheDir, "profile_photo_${System.currentTimeMillis()}.jpg")
        // FileProvider only returns a URI when this authority matches a provider declared by the
        // app. Otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        _uiState.value = _uiState.value.copy(cameraUri = uri)
        return uri
    }

    fun onCameraResult(success: Boolean, uri: Uri?) {
        resetForm()
        // A cancelled capture or a null URI only closes the picker. Nothing is uploaded.
        if (success && uri != null) uploadImage(uri)
    }

    fun resetForm() {
        _uiState.value = _uiState.value.copy(shouldShowImagePicker = false)
    }
    
    fun uploadImage(uri: Uri) {
        // The state is updated before the coroutine starts, so the screen shows the chosen image
        // and the unsaved-changes flag before the caching work finishes.
        _uiState.value = _uiState.value.copy(selectedImageUri = uri, hasChanges = true)
        
        viewModelScope.launch {
            SaveProfileImageToCache(this@EditProfileViewModel, uri).execute()
        }
    }
}
