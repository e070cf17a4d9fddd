/*
 * Carries getStockMovementSummary across suspensions. Three string slots keep its locals, and
 * invokeSuspend saves the awaited outcome, sets label's sign bit and re-enters the method with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.getStockMovementSummary; ContinuationImpl is internal to the standard library.
class StockMovementSummaryContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null
    @JvmField var thirdString: String? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // The method's answer, either COROUTINE_SUSPENDED or the finished value, returns to
        // ContinuationImpl unchanged.
        return repository.getStockMovementSummary(
            null,
            null,
            null,
            this
        )
    }
}
