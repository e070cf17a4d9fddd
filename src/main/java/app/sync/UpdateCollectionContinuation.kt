/*
 * Carries updateCollection across suspensions. The Iterator and CollectionItem fields, along with
 * four untyped slots, keep its locals between steps, and invokeSuspend re-enters the method with
 * this object after recording the outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.elveno.app.domain.model.CollectionItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of CloudDataRepository.updateCollection; ContinuationImpl is internal to the standard library.
class UpdateCollectionContinuation(
    @JvmField val repository: CloudDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var firstValue: Any? = null
    @JvmField var secondValue: Any? = null
    @JvmField var thirdValue: Any? = null
    @JvmField var fourthValue: Any? = null
    /**
     * An Iterator saved here carries its own position, so it continues from where it stopped
     * rather than restarting.
     */
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var item: CollectionItem? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.updateCollection(
            null,
            this
        )
    }
}
