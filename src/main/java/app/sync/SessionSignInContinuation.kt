/*
 * Carries signIn across a suspension by resuming it with this object. A second suspension passes
 * through unwrapped, and a finished outcome is returned wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudSyncRepository.signIn; ContinuationImpl is internal to the standard library.
class SessionSignInContinuation(
    @JvmField val repository: CloudSyncRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit leaves the low bits alone, so label 0 becomes Int.MIN_VALUE itself.
        label = label or Int.MIN_VALUE
        val outcome = repository.signIn(null, null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
