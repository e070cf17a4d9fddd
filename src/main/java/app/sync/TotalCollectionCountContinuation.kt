/*
 * Carries getTotalCollectionCount across a suspension. On resume, invokeSuspend stores the outcome
 * in result, sets label's sign bit and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudDataRepository.getTotalCollectionCount; ContinuationImpl is internal to the standard library.
class TotalCollectionCountContinuation(
    @JvmField val repository: CloudDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // The return value, either a suspension marker or the finished value, goes back unchanged.
        return repository.getTotalCollectionCount(this)
    }
}
