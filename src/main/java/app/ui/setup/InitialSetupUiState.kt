/*
 * Holds the initial setup screen's form fields, business type, customer list, and loading, error
 * and completion flags. Every field has a default, so InitialSetupUiState() is an empty, idle and
 * unfinished form.
 */
package app.ui.setup

import com.elveno.app.domain.model.BusinessType
import com.elveno.app.domain.model.Customer

data class InitialSetupUiState(
    val userName: String = "",
    val userPhone: String = "",
    val profilePhotoUri: String? = null,
    val businessName: String = "",
    val businessRut: String = "",
    val businessAddress: String = "",
    val businessPhone: String = "",
    val businessEmail: String = "",
    val businessLogoUri: String? = null,
    val businessType: BusinessType? = null,
    val customers: List<Customer> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
    val isSetupCompleted: Boolean = false
)
