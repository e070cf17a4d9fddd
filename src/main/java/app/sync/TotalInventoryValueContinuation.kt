/*
 * Carries getTotalInventoryValue across a suspension. savedRepository keeps its one local, and
 * each resume records the awaited value, flags label and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.getTotalInventoryValue; ContinuationImpl is internal to the standard library.
class TotalInventoryValueContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * invokeSuspend never touches this field, so it keeps its value between resumes.
     */
    @JvmField var savedRepository: ProductRepository? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.getTotalInventoryValue(this)
    }
}
