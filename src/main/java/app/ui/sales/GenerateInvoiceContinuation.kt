/*
 * Resumable state for SalesViewModel.createInvoice: a label, the last resumed result, and slots
 * for model, sale id, sale, invoice, trace and counters.
 */
package app.ui.sales

import com.google.firebase.perf.metrics.Trace
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Sale
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class GenerateInvoiceContinuation(private val viewModel: SalesViewModel, completion: Continuation<Result<Invoice>>) : ContinuationImpl(completion) {
    internal var result: Any? = null
    internal var label = 0
    internal var model: SalesViewModel? = null
    internal var saleId: String? = null
    internal var trace: Trace? = null
    internal var sale: Sale? = null
    internal var invoice: Invoice? = null
    internal var step = 0
    internal var attempts = 0
    /**
     * Stores the result, sets the label's top bit and re-enters createInvoice with this object; a
     * suspension marker is returned as is, and other values are wrapped in Result.success.
     */
    override fun invokeSuspend(result: Any?): Any? { this.result = result; this.label = this.label or Int.MIN_VALUE; val r = viewModel.createInvoice(null, this); return if (r == COROUTINE_SUSPENDED) r else Result.success(r) }
}
