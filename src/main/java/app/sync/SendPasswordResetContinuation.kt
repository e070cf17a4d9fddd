/*
 * Carries sendPasswordResetEmail across a suspension. invokeSuspend records the awaited outcome,
 * calls the method again with this object and tells a renewed suspension apart from a finished
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AuthRepository2.sendPasswordResetEmail; ContinuationImpl is internal to the standard library.
class SendPasswordResetContinuation(
    @JvmField val repository: AuthRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = repository.sendPasswordResetEmail(null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        // Only a finished outcome reaches this line, and it is returned inside Result.success.
        return Result.success(outcome)
    }
}
