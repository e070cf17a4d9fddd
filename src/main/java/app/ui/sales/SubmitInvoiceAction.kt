/*
 * Submit callback that clears the error, turns loading on, resets progress and then launches
 * generateInvoice in the given scope. The success and error callbacks are wired to the same
 * states.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.ui.components.MessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SubmitInvoiceAction(private val scope: CoroutineScope, private val errorMessage: MutableState<Any?>, private val isLoading: MutableState<Any?>, private val progress: MutableState<Float>, private val viewModel: SalesViewModel, private val messenger: MessageViewModel, private val sale: MutableState<String?>, private val completed: MutableState<Boolean>, private val variant: Int): () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                errorMessage.value = null
                isLoading.value = true
                progress.value = 0f
                scope.launch {
                    // Progress updates go through the state's setter, and checkNotNull throws
                    // inside the launched coroutine when no sale id is set.
                    generateInvoice(checkNotNull(sale.value), viewModel, progress::value.setter, InvoiceSuccessAction(messenger, isLoading, completed, progress), InvoiceErrorAction(messenger, isLoading, errorMessage))
                }
            }
            else -> {
                // Here the two states trade roles: the first is the loading flag, the second the error message.
                errorMessage.value = true
                isLoading.value = null
                progress.value = 0f
                scope.launch {
                    // The success and error callbacks get the first state as the loading flag and
                    // the second as the error message, matching the roles set above.
                    generateInvoice(checkNotNull(sale.value), viewModel, progress::value.setter, InvoiceSuccessAction(messenger, errorMessage, completed, progress), InvoiceErrorAction(messenger, errorMessage, isLoading))
                }
            }
        }
    }
}
