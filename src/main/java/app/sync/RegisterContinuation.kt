/*
 * Carries register across suspensions. savedRepository and the string fields keep its locals, and
 * invokeSuspend re-enters register with this object. A suspension passes straight up, but any
 * finished outcome is wrapped in Result.success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AuthRepository2.register; ContinuationImpl is internal to the standard library.
class RegisterContinuation(
    @JvmField val repository: AuthRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository2? = null
    @JvmField var savedValue: Any? = null
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = repository.register(
            null,
            null,
            null,
            null,
            null,
            this
        )
        // The marker is compared by identity and must be returned bare. Wrapped in Result.success,
        // it would no longer read as a suspension to ContinuationImpl.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }
}
