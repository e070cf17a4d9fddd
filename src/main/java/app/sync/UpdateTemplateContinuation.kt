/*
 * Carries updateTemplateForCustomer across suspensions. Two untyped slots, a template and a string
 * keep its locals, and invokeSuspend saves the awaited outcome, flags label and re-enters the
 * method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.elveno.app.domain.model.CollectionWebTemplate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudDataRepository.updateTemplateForCustomer; ContinuationImpl is internal to the standard library.
class UpdateTemplateContinuation(
    @JvmField val repository: CloudDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var firstValue: Any? = null
    @JvmField var secondValue: Any? = null
    @JvmField var template: CollectionWebTemplate? = null
    @JvmField var savedString: String? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit is set and the low bits are kept, so label 2 reads as -2147483646
        // afterwards.
        label = label or Int.MIN_VALUE
        return repository.updateTemplateForCustomer(null, null, this)
    }
}
