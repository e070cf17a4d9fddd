/*
 * Carries getResponseById across a suspension. invokeSuspend records the outcome, sets label's
 * sign bit and hands control back to getResponseById with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirestoreCollectionResponseRepository.getResponseById; ContinuationImpl is internal to the standard library.
class ResponseByIdContinuation(
    @JvmField val repository: FirestoreCollectionResponseRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result keeps Result's raw value, which is either the success value or its failure
        // wrapper.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.getResponseById(null, this)
    }
}
