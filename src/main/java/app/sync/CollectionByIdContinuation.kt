/*
 * Carries getById across its suspensions. The typed fields hold its locals between steps, while
 * invokeSuspend saves the awaited outcome, flags label and re-enters getById with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.elveno.app.domain.model.CollectionWebTemplate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudDataRepository.getById; ContinuationImpl is internal to the standard library.
class CollectionByIdContinuation(
    @JvmField val repository: CloudDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * invokeSuspend never touches the fields from savedRepository through flag, so they keep their
     * values between resumes.
     */
    @JvmField var savedRepository: CloudDataRepository? = null
    @JvmField var savedValue: Any? = null
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null
    @JvmField var list: List<*>? = null
    @JvmField var map: Map<*, *>? = null
    @JvmField var thirdString: String? = null
    @JvmField var fourthString: String? = null
    @JvmField var template: CollectionWebTemplate? = null
    @JvmField var flag = false
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // For a failed Result, value is the internal failure wrapper around the exception, so both
        // success and failure are stored in this one field.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.getById(null, this)
    }
}
