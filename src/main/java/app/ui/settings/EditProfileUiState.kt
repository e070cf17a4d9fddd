package app.ui.settings

import android.net.Uri
import com.elveno.app.domain.model.User

/** Estado de la edición del perfil personal: nombre, teléfono y foto. */
data class EditProfileUiState(
    val user: User? = null,
    val userName: String = "",
    val userEmail: String = "",
    val name: String = "",
    val phone: String = "",
    val nameError: String? = null,
    val phoneError: String? = null,
    val selectedImageUri: Uri? = null,
    val cameraUri: Uri? = null,
    val shouldShowImagePicker: Boolean = false,
    val hasChanges: Boolean = false,
    val isLoading: Boolean = true,
    val isSaved: Boolean = false,
    val errorMessage: String? = null
)
