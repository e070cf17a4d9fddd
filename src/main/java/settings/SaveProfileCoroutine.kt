package settings

import android.content.Context
import app.ui.settings.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

/** Guarda nombre, teléfono y la foto elegida (subida a la nube) en el perfil del usuario. */
class SaveProfileCoroutine(private val viewModel: EditProfileViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        val user = state.value.user ?: return
        state.value = state.value.copy(isLoading = true, errorMessage = null)
        try {
            val photoUrl = state.value.selectedImageUri?.let { uri ->
                val name = "profile_photo_${System.currentTimeMillis()}.jpg"
                val file = viewModel.imageService.saveImageLocally(context, uri, name).getOrThrow()
                viewModel.imageService.uploadImageToCloud(file, "users/${user.id}/$name").getOrThrow()
            }
            val current = state.value
            viewModel.authRepository.updateProfile(
                user.copy(name = current.name.trim(), phone = current.phone.trim().ifBlank { null }, profilePhotoUrl = photoUrl ?: user.profilePhotoUrl)
            ).getOrThrow()
            state.value = state.value.copy(isLoading = false, isSaved = true, hasChanges = false)
        } catch (e: Exception) {
            state.value = state.value.copy(isLoading = false, errorMessage = "Error al guardar el perfil: ${e.message}")
        }
    }
}
