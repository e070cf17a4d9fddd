/*
 * Builds the click handler that turns the new-customer form fields into a Customer and saves it
 * through the customer view model. The returned lambda does nothing while the name is blank;
 * otherwise it raises the creating flag, builds the customer with a random UUID and the current
 * local time, and launches the save.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import app.ui.customers.CustomerViewModel
import app.ui.customers.addCustomer
import com.elveno.app.domain.model.Customer
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun CreateCustomerAction(
    customerViewModel: CustomerViewModel,
    onCustomerCreated: (Customer) -> Unit,
    newName: MutableState<String>,
    isCreatingCustomer: MutableState<Boolean>,
    newPhone: MutableState<String>,
    newEmail: MutableState<String>
): () -> Unit {
    return {
        if (newName.value.isNotBlank()) {
            // The flag is cleared here only when saving fails; otherwise the caller must reset it.
            isCreatingCustomer.value = true
            // Blank phone or email become null rather than empty strings, so a phone of three
            // spaces is stored as null; the name is trimmed but kept phone and email values are
            // not.
            val createdCustomer = Customer(
                id = UUID.randomUUID().toString(),
                name = newName.value.trim(),
                code = null,
                phone = newPhone.value.takeIf { it.isNotBlank() },
                email = newEmail.value.takeIf { it.isNotBlank() },
                address = null,
                notes = "Cliente creado desde factura",
                createdAt = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                creditBalance = 0.0,
                userId = null,
            )
            // Runs in the view model's scope, so the save continues if this composable leaves the
            // screen and stops only when the view model is cleared.
            customerViewModel.viewModelScope.launch {
                runCatching { customerViewModel.addCustomer(createdCustomer) }
                    // The callback receives the new customer only after addCustomer succeeds.
                    .onSuccess { onCustomerCreated(createdCustomer) }
                    .onFailure { isCreatingCustomer.value = false }
            }
        }
    }
}
