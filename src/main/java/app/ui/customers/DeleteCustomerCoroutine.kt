/*
 * Deletes a customer and records any failure in Crashlytics without rethrowing, and wraps that
 * call as a coroutine block.
 */
package app.ui.customers

suspend fun CustomerViewModel.deleteCustomer(customerId: String) {
    try {
        customerRepository.deleteCustomer(customerId)
    } catch (e: Exception) {
        crashlyticsHelper.recordException(e)
        crashlyticsHelper.log("Error eliminando cliente: $customerId")
    }
}

/** La baja de un cliente como bloque de corrutina (CollectionActionLambda, acción 2). */
class DeleteCustomerCoroutine(private val viewModel: CustomerViewModel, private val customerId: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the given scope and runs the deletion in the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.deleteCustomer(customerId)
}
