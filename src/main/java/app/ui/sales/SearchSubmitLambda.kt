/*
 * Submits a sale id to generateInvoice and connects the shared states to its progress, success and
 * error callbacks.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.ui.components.MessageViewModel
import app.ui.invoices.InputChangeHandler

/**
 * Handles the submit action that generates an invoice.
 */
internal class SearchSubmitLambda(
        private val viewModel: SalesViewModel,
        private val callbacks: MessageViewModel,
        private val queryState: MutableState<String?>,
        private val resultState: MutableState<Float>,
        private val errorState: MutableState<Boolean>,
        private val loadingState: MutableState<Boolean>,
        private val clearState: MutableState<String?>,
) {
    /**
     * The unchecked cast lets the Float result state be passed where InputChangeHandler expects a
     * MutableState<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // queryState must be non-null before invoke is called. A null value throws a
        // NullPointerException here, before generateInvoice runs.
        val number = queryState.value!!
        // resultState is shared by the progress handler and the success action, and errorState is
        // handed to both the success action and the error action.
        generateInvoice(
                saleId = number,
                viewModel = viewModel,
                setProgress = InputChangeHandler(7, resultState as MutableState<Any>),
                onSuccess =
                        InvoiceSuccessAction(
                                messenger = callbacks,
                                isLoading = errorState,
                                completed = loadingState,
                                progress = resultState,
                        ),
                onError = InvoiceErrorAction(callbacks, errorState, clearState),
        )
    }
}
