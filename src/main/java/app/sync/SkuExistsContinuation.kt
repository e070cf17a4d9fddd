/*
 * Carries isSkuExists across a suspension. savedString keeps a string local between steps, and
 * invokeSuspend stores the outcome, flags label and re-enters isSkuExists with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.isSkuExists; ContinuationImpl is internal to the standard library.
class SkuExistsContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * invokeSuspend never writes this field, so its value survives across resumes.
     */
    @JvmField var savedString: String? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.isSkuExists(null, null, this)
    }
}
