/*
 * Carries addResponse across a suspension. invokeSuspend saves the awaited outcome in result,
 * flags label, and calls addResponse again with this same object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirestoreCollectionResponseRepository.addResponse; ContinuationImpl is internal to the standard library.
class AddResponseContinuation(
    @JvmField val repository: FirestoreCollectionResponseRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit leaves the low bits that hold the resume point unchanged, so label
        // 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return repository.addResponse(null, this)
    }
}
