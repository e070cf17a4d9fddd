package app.ui.customers

suspend fun CustomerViewModel.deleteCustomer(customerId: String) {
    try {
        // Failures are logged but not rethrown, so the caller cannot tell they happened.
        customerRepository.deleteCustomer(customerId)
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        crashlyticsHelper.log("Error eliminando cliente: $customerId")
    }
}
