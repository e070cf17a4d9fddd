package app.ui.customers

import com.elveno.app.domain.model.Customer

suspend fun CustomerViewModel.updateCustomer(customer: Customer) {
    try {
        // Like add, errors here are passed back to the caller after logging.
        customerRepository.updateCustomer(customer)
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        crashlyticsHelper.log("Error actualizando cliente: ${customer.name}")
        throw e
    }
}
