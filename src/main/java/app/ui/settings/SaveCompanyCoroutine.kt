/*
 * Saves the company form into the signed-in user's profile and reports progress, success or
 * failure through the view model's state flow. The state's user is preferred, and the repository's
 * first emitted user is used only when the state has none. A logo picked from local storage is
 * copied to a file and uploaded before the profile update. A remote logo URL or a missing logo is
 * stored as it is.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/** Guarda los datos de la empresa en el perfil; un logo elegido en el teléfono se sube antes a la nube. */
class SaveCompanyCoroutine(
    private val viewModel: BusinessProfileViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        // Clearing errorMessage here keeps an old error from showing during the new attempt.
        state.value = state.value.copy(isLoading = true, errorMessage = null)
        try {
            // With no user from either source, the throw goes to the catch below and becomes the
            // error message.
            val user = state.value.currentUser ?: viewModel.authRepository.getCurrentUser().first()
                ?: throw IllegalStateException("No hay una sesión iniciada")
            val s = state.value
            val logo = s.selectedLogoUri?.toString()
            val logoUrl = if (logo != null && viewModel.imageService.isLocalUrl(logo)) {
                // One timestamped name serves as both the local file name and the last segment of
                // the cloud path users/<id>/<name>.
                val name = "business_logo_${System.currentTimeMillis()}.jpg"
                val file = viewModel.imageService.saveImageLocally(context, Uri.parse(logo), name).getOrThrow()
                viewModel.imageService.uploadImageToCloud(file, "users/${user.id}/$name").getOrThrow()
            } else logo
            // Blank optional fields are stored as null, and the business name is trimmed. A failed
            // update throws through getOrThrow.
            viewModel.authRepository.updateProfile(
                user.copy(
                    businessName = s.businessName.trim(), businessType = s.selectedBusinessType,
                    businessAddress = s.businessAddress.ifBlank { null }, businessPhone = s.businessPhone.ifBlank { null },
                    businessEmail = s.businessEmail.ifBlank { null }, businessRut = s.businessRut.ifBlank { null },
                    businessSocialMedia = s.businessSocialMedia, businessLogoUrl = logoUrl
                )
            ).getOrThrow()
            state.value = state.value.copy(isLoading = false, isSaved = true, hasChanges = false)
        } catch (e: Exception) {
            // Every failure, from the upload or from the update, ends loading and leaves isSaved
            // untouched.
            state.value = state.value.copy(isLoading = false, errorMessage = "Error al guardar la empresa: ${e.message}")
        }
    }
}
