package app.ui.customers

import com.elveno.app.domain.model.Customer

suspend fun CustomerViewModel.updateCustomer(customer: Customer) {
    try {
        // Unlike add, errors here are swallowed after logging, not passed back to the caller.
        customerRepository.updateCustomer(customer)
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        crashlyticsHelper.log("Error actualizando cliente: ${customer.name}")
    }
}
