/*
 * Resumable state for SalesViewModel.runSaleAction, holding a label, the last resumed result, and
 * slots for model, sale and trace.
 */
package app.ui.sales

import com.google.firebase.perf.metrics.Trace
import com.elveno.app.domain.model.Sale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class SaleActionContinuation(private val viewModel: SalesViewModel, completion: Continuation<Result<Sale?>>) : ContinuationImpl(completion) {
    internal var result: Any? = null
    internal var label = 0
    internal var model: SalesViewModel? = null
    internal var sale: Sale? = null
    internal var trace: Trace? = null
    /**
     * Stores the result, sets the label's top bit and re-enters runSaleAction with this object,
     * returning its value unwrapped.
     */
    override fun invokeSuspend(result: Any?): Any? { this.result = result; this.label = this.label or Int.MIN_VALUE; return viewModel.runSaleAction(null, this@SaleActionContinuation) }
}
