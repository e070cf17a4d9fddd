/*
 * Carries sendEmailVerification across a suspension. invokeSuspend re-enters it with this object
 * and returns COROUTINE_SUSPENDED unchanged if it suspends again; otherwise it returns the outcome
 * wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AuthRepository2.sendEmailVerification; ContinuationImpl is internal to the standard library.
class SendEmailVerificationContinuation(
    @JvmField val repository: AuthRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // With the sign bit set, label 2 reads as -2147483646 while its low bits still hold 2.
        label = label or Int.MIN_VALUE
        val outcome = repository.sendEmailVerification(this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
