/*
 * Copies a customer's fields into form state and turns null optional fields into empty strings; a
 * null customer leaves the form untouched.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import com.elveno.app.domain.model.Customer

suspend fun populateForm(
    customer: Customer?,
    name: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    address: MutableState<String>,
    notes: MutableState<String>
) {
    if (customer != null) {
        name.value = customer.name
        phone.value = customer.phone ?: ""
        email.value = customer.email ?: ""
        address.value = customer.address ?: ""
        notes.value = customer.notes ?: ""
    }
}
