/*
 * Holds the whole company edit form as one immutable value: the field text, an error message per
 * field, and flags for loading, saved, unsaved changes, the logo picker and the business-type
 * dropdown.
 */
package app.ui.settings

import android.net.Uri
import com.elveno.app.domain.model.BusinessSocialMedia
import com.elveno.app.domain.model.BusinessType
import com.elveno.app.domain.model.User

data class EditCompanyUiState(
    val currentUser: User? = null,
    val businessName: String = "",
    val selectedBusinessType: BusinessType? = null,
    val businessAddress: String = "",
    val businessPhone: String = "",
    val businessEmail: String = "",
    val businessRut: String = "",
    val businessSocialMedia: BusinessSocialMedia = BusinessSocialMedia(),
    val selectedLogoUri: Uri? = null,
    val cameraUri: Uri? = null,

    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val hasChanges: Boolean = false,

    val shouldShowLogoPicker: Boolean = false,

    val isBusinessTypeDropdownExpanded: Boolean = false,
    val businessNameError: String? = null,
    val businessPhoneError: String? = null,
    val businessEmailError: String? = null,
    val businessRutError: String? = null,
    val errorMessage: String? = null
) {
    // Nombres con que el formulario de edición lee los mismos campos
    val companyName get() = businessName
    /**
     * Gives an empty string when no type is chosen, so the form never reads null.
     */
    val businessType get() = selectedBusinessType?.displayName ?: ""
    val ein get() = businessRut
    val address get() = businessAddress
    val phone get() = businessPhone
    val email get() = businessEmail
    /**
     * Gives an empty string when the social-media record has no website.
     */
    val website get() = businessSocialMedia.website ?: ""
    /**
     * Returns the picked logo's Uri, not image data, and is null when no logo is picked.
     */
    val logoData get() = selectedLogoUri
}
