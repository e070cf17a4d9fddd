/*
 * Holds the profile setup form as a single MutableStateFlow. init mirrors the signed-in user into
 * the form fields. Every edit goes through updateField, which applies the change and revalidates.
 * saveProfile writes a snapshot of the form into the user's profile. On success it loads that
 * user's UI preferences and then calls back.
 */
package app.ui.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.AuthRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Paso de perfil de la configuración: datos personales y del negocio, tomados del usuario,
 * validados y guardados en su perfil.
 */
class ActionButtons(
    val authRepository: AuthRepository,
    val uiPreferencesStore: UiPreferencesStore
) : ViewModel() {
    /**
     * The form starts empty until the signed-in user is collected in init.
     */
    val uiState = MutableStateFlow(ProfileSetupUiState("", "", null, "", null, "", "", "", "", null, "", "", "", false, false))

    init {
        viewModelScope.launch {
            // This collection lasts for the view model's lifetime. Each non-null user overwrites
            // every form field, including unsaved edits, while a null user leaves the form
            // unchanged.
            authRepository.currentUser.collect { user ->
                user?.let { u ->
                    uiState.update {
                        it.copy(
                            personalName = u.name, personalPhone = u.phone ?: "", personalPhotoUri = u.profilePhotoUrl,
                            businessName = u.businessName ?: "", businessType = u.businessType, businessRut = u.businessRut ?: "",
                            businessAddress = u.businessAddress ?: "", businessPhone = u.businessPhone ?: "",
                            businessEmail = u.businessEmail ?: "", businessLogoUri = u.businessLogoUrl
                        )
                    }
                    // Validating after filling makes the errors and isValid match the loaded data.
                    validate()
                }
            }
        }
    }

    // Valida los campos obligatorios y el formato del teléfono
    fun validate() = uiState.update {
        // An empty string means no error, and isValid requires all three error strings to be
        // empty.
        val nameError = if (it.personalName.isBlank()) "El nombre es obligatorio" else ""
        // A blank phone is allowed. Otherwise it needs seven or more digits, spaces, hyphens,
        // parentheses or plus signs, so "555-1234" passes and "12345" fails.
        val phoneError = if (it.personalPhone.isNotBlank() && !Regex("[\\d\\s\\-()+]{7,}").matches(it.personalPhone)) "Formato de teléfono inválido" else ""
        val businessError = if (it.businessName.isBlank()) "El nombre del negocio es obligatorio" else ""
        it.copy(personalNameError = nameError, personalPhoneError = phoneError, businessNameError = businessError,
            isValid = nameError.isEmpty() && phoneError.isEmpty() && businessError.isEmpty())
    }

    /**
     * These are two separate atomic updates: the change first, then validation of the resulting
     * state.
     */
    fun updateField(change: (ProfileSetupUiState) -> ProfileSetupUiState) {
        uiState.update(change)
        validate()
    }

    /** Guarda el perfil si es válido y deja al usuario registrado en este dispositivo. */
    fun saveProfile(onSaved: () -> Unit) {
        // The snapshot is taken before launching, so edits made while saving are not written.
        val s = uiState.value
        // The guard ignores saves on an invalid form or while a save is running, such as a double
        // tap.
        if (!s.isValid || s.isSaving) return
        uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            // first() takes the current user. With no session, result stays null and the failure
            // branch runs.
            val user = authRepository.getCurrentUser().first()
            val result = user?.let {
                authRepository.updateProfile(
                    it.copy(
                        name = s.personalName, phone = s.personalPhone.ifBlank { null }, profilePhotoUrl = s.personalPhotoUri,
                        businessName = s.businessName, businessType = s.businessType, businessRut = s.businessRut.ifBlank { null },
                        businessAddress = s.businessAddress.ifBlank { null }, businessPhone = s.businessPhone.ifBlank { null },
                        businessEmail = s.businessEmail.ifBlank { null }, businessLogoUrl = s.businessLogoUri
                    )
                )
            }
            // isSaving is cleared on both outcomes before branching.
            uiState.update { it.copy(isSaving = false) }
            if (result?.isSuccess == true) {
                // The preferences for the saved user are loaded before onSaved is called.
                uiPreferencesStore.loadForUser(user.id)
                onSaved()
            } else {
                // The failure message is shown through businessNameError, so the next validate
                // call replaces it.
                uiState.update { it.copy(businessNameError = "No se pudo guardar el perfil: ${result?.exceptionOrNull()?.message ?: "no hay sesión iniciada"}") }
            }
        }
    }
}
