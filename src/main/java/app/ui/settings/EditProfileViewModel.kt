package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Context is held for the ViewModel's lifetime, so it must outlive the screen, or a destroyed
 * Activity stays referenced.
 */
class EditProfileViewModel(
    private val authRepository: AuthRepository,
    private val imageService: ImageService,
    private val context: Context
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(EditProfileUiState())
    val uiState: StateFlow<EditProfileUiState> = _uiState.asStateFlow()
    
    /**
     * Loading starts at construction, so uiState may emit defaults before the profile arrives.
     */
    init {
        loadCurrentProfile()
    }
    
    private fun loadCurrentProfile() {
        viewModelScope.launch {
            LoadProfileJob(this@EditProfileViewModel)
        }
    }
    
    fun resetForm() {
        _uiState.value = _uiState.value.copy(shouldShowImagePicker = false)
    }
    
    /**
     * The URI and hasChanges are set synchronously before the cache save begins, so the UI shows
     * the pick even if saving fails.
     */
    fun uploadImage(uri: Uri) {
        _uiState.value = _uiState.value.copy(selectedImageUri = uri, hasChanges = true)
        
        viewModelScope.launch {
            SaveProfileImageToCache(this@EditProfileViewModel, uri)
        }
    }
}
