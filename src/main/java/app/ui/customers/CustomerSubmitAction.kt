/*
 * Validates the customer form synchronously and launches the save in the given coroutine scope
 * only when the checks pass. Name is checked before email, and each failure returns at once, so a
 * call sets at most one of the two messages and starts no coroutine.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.launch

class CustomerSubmitAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val nameState: MutableState<String>,
    private val nameErrorState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val emailErrorState: MutableState<String?>,
    private val viewModel: CustomerViewModel,
    private val customer: Customer?,
    private val onSaved: () -> Unit,
    private val phoneState: MutableState<String>,
    private val phoneErrorState: MutableState<String?>,
    private val addressState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val companyState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Validación básica de nombre
        if (nameState.value.isBlank()) {
            nameErrorState.value = "El nombre es requerido"
            return
        } 
        
        // Validación de email
        if (emailState.value.isNotBlank() && !android.util.Patterns.EMAIL_ADDRESS.matcher(emailState.value).matches()) {
            emailErrorState.value = "Email inválido"
            return 
        }

        // Guardar el cliente
        scope.launch {
            SaveCustomerCoroutine(
                viewModel,
                customer,
                onSaved,
                phoneState,
                phoneErrorState,
                emailState,
                emailErrorState,
                nameState,
                addressState,
                notesState,
                companyState
            ).run()
        }
    }
}
