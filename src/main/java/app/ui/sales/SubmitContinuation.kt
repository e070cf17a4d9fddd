/*
 * Resumable state for the top-level generateInvoice function, holding a label, the last result,
 * and slots for model, repository, invoice and callbacks.
 */
package app.ui.sales

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class SubmitContinuation(completion: Continuation<Unit>) : ContinuationImpl(completion) {
    internal var result: Any? = null
    internal var label = 0
    internal var model: Any? = null
    internal var repository: Any? = null
    internal var invoice: Any? = null
    internal var onDone: (() -> Unit)? = null
    internal var onError: ((String) -> Unit)? = null
    /**
     * Stores the result, sets the label's top bit, and re-enters generateInvoice with null
     * arguments and this object.
     */
    override fun invokeSuspend(result: Any?): Any? { this.result = result; this.label = this.label or Int.MIN_VALUE; return generateInvoice(null, null, null, null, null, this) }
}
