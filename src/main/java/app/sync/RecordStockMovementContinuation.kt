/*
 * Carries recordStockMovement across a suspension. invokeSuspend stores the awaited value in
 * result, sets the sign bit of label and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.recordStockMovement; ContinuationImpl is internal to the standard library.
class RecordStockMovementContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // The return value, either the suspension marker or the final value, goes unchanged to
        // ContinuationImpl.
        return repository.recordStockMovement(null, this)
    }
}
