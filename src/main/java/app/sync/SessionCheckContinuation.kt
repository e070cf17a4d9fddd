/*
 * Carries checkSession across a suspension. Each resume stores the outcome, sets label's sign bit
 * and re-enters checkSession with this object, wrapping the outcome in Result.success unless it is
 * COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudSyncRepository.checkSession; ContinuationImpl is internal to the standard library.
class SessionCheckContinuation(
    @JvmField val repository: CloudSyncRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = repository.checkSession(null, this)
        // An identity check is used because COROUTINE_SUSPENDED is a single marker object.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
