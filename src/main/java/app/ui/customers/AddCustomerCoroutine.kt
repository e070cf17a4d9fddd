/*
 * Adds a customer only after the plan's usage-limit check passes and logs the addition; any
 * failure is recorded and rethrown.
 */
package app.ui.customers

import com.elveno.app.domain.model.Customer

suspend fun CustomerViewModel.addCustomer(customer: Customer) {
    try {
        val limit = usageLimitsService.checkCustomerLimit()
        if (!limit.canAdd) throw Exception(limit.message ?: "Has alcanzado el límite de clientes permitidos.")
        customerRepository.addCustomer(customer)
        analyticsHelper.logEvent("customer_added", mapOf("customer_name" to customer.name))
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        crashlyticsHelper.log("Error agregando cliente: ${customer.name}")
        // Rethrowing lets CustomerViewModel.save put the message into its error flow.
        throw e
    }
}
