/*
 * Carries getTotalProductCount across a suspension. invokeSuspend saves the awaited outcome, sets
 * label's sign bit and hands this object back to the method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.getTotalProductCount; ContinuationImpl is internal to the standard library.
class TotalProductCountContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit twice changes nothing, because OR with a bit already set keeps it
        // set.
        label = label or Int.MIN_VALUE
        return repository.getTotalProductCount(this)
    }
}
