/*
 * Holds the company profile form in one state flow, which a loader launched at construction fills.
 * Each field setter copies the state with the new value and sets hasChanges. Picking a logo also
 * records its URI and launches a copier for it in the background. Saving launches a separate
 * coroutine that receives this view model, the context and the launched scope.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.BusinessSocialMedia
import com.elveno.app.domain.model.BusinessType
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BusinessProfileViewModel(
    internal val authRepository: AuthRepository,
    internal val imageService: ImageService,
    internal val context: Context
) : ViewModel() {

    /**
     * This is the single source of state. uiStateFlow, _uiState and mutableUiState all read from
     * this one flow, and only uiStateFlow is read-only.
     */
    @JvmField internal val uiState = MutableStateFlow(
        EditCompanyUiState(
            null, "", null, "", "", "", "",
            BusinessSocialMedia(),
            null, null,
            false, false, false, false, false,
            null, null, null, null, null
        )
    )
    val uiStateFlow: StateFlow<EditCompanyUiState> = uiState.asStateFlow()
    internal val _uiState get() = uiState
    val mutableUiState get() = uiState

    init {
        viewModelScope.launch {
            // The loader receives this view model and writes the loaded company data into its
            // state; until then the form shows the empty defaults above.
            CompanyDataLoader(this@BusinessProfileViewModel).load()
        }
    }

    /**
     * Only isLoading is cleared; every other field, including hasChanges, keeps its value.
     */
    fun resetState() {
        uiState.value = uiState.value.copy(
            isLoading = false
        )
    }

    fun uploadImage(uri: Uri) {
        // The URI and hasChanges are set before the copier starts, so the state already shows the
        // pick while the copy is still running.
        uiState.value = uiState.value.copy(
            selectedLogoUri = uri,
            hasChanges = true
        )
        viewModelScope.launch {
            CompanyLogoCopier(this@BusinessProfileViewModel, uri).invoke()
        }
    }

    /**
     * Same as uploadImage: the same state change and the same copy.
     */
    fun onImageSelected(uri: Uri) = uploadImage(uri)

    // Cada campo del formulario marca el estado como cambiado
    private fun edit(change: EditCompanyUiState.() -> EditCompanyUiState) { uiState.value = uiState.value.change().copy(hasChanges = true) }
    /**
     * Each setter goes through edit, which applies the change to the current value and then forces
     * hasChanges to true; for example, setPhone("555") changes only businessPhone and the flag.
     */
    fun setCompanyName(value: String) = edit { copy(businessName = value) }
    fun setBusinessType(value: BusinessType) = edit { copy(selectedBusinessType = value) }
    fun setEin(value: String) = edit { copy(businessRut = value) }
    fun setAddress(value: String) = edit { copy(businessAddress = value) }
    fun setPhone(value: String) = edit { copy(businessPhone = value) }
    fun setEmail(value: String) = edit { copy(businessEmail = value) }
    /**
     * Blank input, including whitespace only, stores null as the website; the other social media
     * entries are kept.
     */
    fun setWebsite(value: String) = edit { copy(businessSocialMedia = businessSocialMedia.copy(website = value.ifBlank { null })) }
    /**
     * Toggling the picker is not a form edit, so hasChanges stays as it was.
     */
    fun setShouldShowLogoPicker(show: Boolean) { uiState.value = uiState.value.copy(shouldShowLogoPicker = show) }
    /**
     * The launch block's scope is passed as the invocation argument, and null fills the third
     * constructor slot.
     */
    fun save() { viewModelScope.launch { SaveCompanyCoroutine(this@BusinessProfileViewModel, context, null)(this) } }

    /**
     * Replaces the whole social media object, so a website set earlier survives only if the
     * caller's object carries it.
     */
    fun updateSocialMedia(socialMedia: BusinessSocialMedia) {
        uiState.value = uiState.value.copy(
            businessSocialMedia = socialMedia,
            hasChanges = true
        )
    }
}
