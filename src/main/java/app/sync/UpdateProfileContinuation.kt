@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.google.firebase.auth.FirebaseUser
import com.elveno.app.domain.model.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AuthRepository2.updateProfile; ContinuationImpl is internal to the standard library.
class UpdateProfileContinuation(
    @JvmField val repository: AuthRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository2? = null
    @JvmField var user: User? = null
    @JvmField var firebaseUser: FirebaseUser? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    /**
     * Re-enters updateProfile with this object; the saved fields supply what the null argument
     * would.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val outcome = repository.updateProfile(null, this)
        // Another suspension is returned bare so the caller waits; completion is returned
        // as the Result that updateProfile produced.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
