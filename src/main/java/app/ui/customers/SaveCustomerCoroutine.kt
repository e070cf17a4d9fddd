/*
 * Checks the entered phone and email against existing customers, then builds a new or updated
 * Customer and hands it to the view model. Both duplicate checks run before deciding, so one call
 * can set both error messages. The write is launched in the view model's own scope, and onSaved
 * runs right after that launch without waiting for add or update to finish.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.launch
import kotlinx.datetime.toLocalDateTime

class SaveCustomerCoroutine (
    private val viewModel: CustomerViewModel,
    private val customer: Customer?,
    private val onSaved: () -> Unit,
    private val phoneState: MutableState<String>,
    private val phoneErrorState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val emailErrorState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val companyState: MutableState<String>
) {
    public suspend fun run() {
        val phone = phoneState.value.trim()
        val email = emailState.value.trim()
        var hasError = false

        // Verificar duplicados por teléfono si se proporciona
        if (phone.isNotBlank()) {
            // Keeps only digits and plus signs so formatting does not matter: "+56 9 1234-5678"
            // becomes "+56912345678". A phone made only of other characters normalizes to blank
            // and skips the check.
            val normalizedPhone = phone.replace(Regex("[^0-9+]"), "").trim()
            val duplicateByPhone = if (normalizedPhone.isNotBlank()) {
                // Searches the in-memory customers list and takes the first customer whose
                // normalized phone matches. That match is dropped when it has the same id as the
                // customer being edited. An existing null phone yields null and never matches.
                viewModel.customers.value.firstOrNull { existing ->
                    val existingNormalizedPhone = existing.phone?.replace(Regex("[^0-9+]"), "")?.trim()
                    existingNormalizedPhone == normalizedPhone
                }?.takeIf { it.id != customer?.id }
            } else {
                null
            }
            if (duplicateByPhone != null) {
                phoneErrorState.value = "Ya existe un cliente con este teléfono: ${duplicateByPhone.name}"
                hasError = true
            }
        }

        // Verificar duplicados por email si se proporciona
        if (email.isNotBlank()) {
            // The id of the customer being edited is passed along, and it is null when creating.
            val duplicateByEmail = viewModel.findDuplicateByEmail(email, customer?.id)
            if (duplicateByEmail != null) {
                emailErrorState.value = "Ya existe un cliente con este email: ${duplicateByEmail.name}"
                hasError = true
            }
        }

        // Any duplicate returns before anything is written and without calling onSaved.
        if (hasError) return

        val now = kotlinx.datetime.Clock.System.now().toLocalDateTime(kotlinx.datetime.TimeZone.currentSystemDefault())
        
        if (customer == null) {
            // Crear nuevo cliente
            val newCustomer = Customer(
                id = java.util.UUID.randomUUID().toString(),
                name = nameState.value.trim(),
                address = addressState.value.trim().takeIf { it.isNotBlank() },
                phone = phone.takeIf { it.isNotBlank() },
                email = email.takeIf { it.isNotBlank() },
                notes = notesState.value.trim().takeIf { it.isNotBlank() },
                companyName = companyState.value.trim().takeIf { it.isNotBlank() },
                createdAt = now,
                creditBalance = 0.0,
                userId = null
            )
            viewModel.viewModelScope.launch { viewModel.add(newCustomer) }
        } else {
            // Actualizar cliente existente
            val updatedCustomer = customer.copy(
                name = nameState.value.trim(),
                address = addressState.value.trim().takeIf { it.isNotBlank() },
                phone = phone.takeIf { it.isNotBlank() },
                email = email.takeIf { it.isNotBlank() },
                notes = notesState.value.trim().takeIf { it.isNotBlank() },
                companyName = companyState.value.trim().takeIf { it.isNotBlank() }
            )
            viewModel.viewModelScope.launch { viewModel.update(updatedCustomer) }
        }
        
        onSaved()
    }
}
