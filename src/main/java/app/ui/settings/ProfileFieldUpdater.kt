/*
 * Acts as a String callback that writes one text field into a profile view model's UI state by
 * replacing the state value with a copy. Kinds 0 to 4 cast the receiver to
 * BusinessProfileViewModel and set name, address, phone, email or RUT. Kind 5 and every other
 * value cast it to EditProfileViewModel and set name or phone. Each branch also sets hasChanges
 * and, except for address, clears that field's error.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel

/** Forwards a text field change to the profile view model field selected by [kind]. */
class ProfileFieldUpdater(private val receiver: ViewModel, private val kind: Int) : (String) -> Unit {
    
    /**
     * Delegating here lets an instance be passed wherever a (String) -> Unit callback is expected,
     * while updateField stays callable directly.
     */
    override fun invoke(value: String) {
        updateField(value)
    }
    
    fun updateField(value: String) {
        when(kind) {
            0 -> {
                val viewModel = receiver as BusinessProfileViewModel
                // copy keeps every other field, and assigning a new value makes observers of
                // _uiState see the change.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    businessName = value,
                    hasChanges = true,
                    businessNameError = null
                )
            }
            // No error field is reset here, so an existing address error stays shown after
            // editing.
            1 -> {
                val viewModel = receiver as BusinessProfileViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    businessAddress = value,
                    hasChanges = true
                )
            }
            2 -> {
                val viewModel = receiver as BusinessProfileViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    businessPhone = value,
                    hasChanges = true,
                    businessPhoneError = null
                )
            }
            3 -> {
                val viewModel = receiver as BusinessProfileViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    businessEmail = value,
                    hasChanges = true,
                    businessEmailError = null
                )
            }
            4 -> {
                val viewModel = receiver as BusinessProfileViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    businessRut = value,
                    hasChanges = true,
                    businessRutError = null
                )
            }
            5 -> {
                // The cast sits outside the try, so a receiver of the wrong type throws
                // ClassCastException instead of reaching the catch.
                val viewModel = receiver as EditProfileViewModel
                try {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        name = value,
                        hasChanges = true,
                        nameError = null
                    )
                } catch (e: Exception) {
                    // On failure the message goes to standard output and the state keeps its
                    // previous value.
                    println("Error actualizando nombre: ${e.message}")
                }
            }
            else -> {
                val viewModel = receiver as EditProfileViewModel
                try {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        phone = value,
                        hasChanges = true,
                        phoneError = null
                    )
                } catch (e: Exception) {
                    println("Error actualizando teléfono: ${e.message}")
                }
            }
        }
    }
}
