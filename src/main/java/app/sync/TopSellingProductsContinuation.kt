/*
 * Carries getTopSellingProducts across a suspension. savedRepository keeps its local, and
 * invokeSuspend saves the awaited value, flags label and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.getTopSellingProducts; ContinuationImpl is internal to the standard library.
class TopSellingProductsContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: ProductRepository? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // With the sign bit set, label 1 becomes -2147483647, and the low bits still name the
        // resume point.
        label = label or Int.MIN_VALUE
        return repository.getTopSellingProducts(0, this)
    }
}
