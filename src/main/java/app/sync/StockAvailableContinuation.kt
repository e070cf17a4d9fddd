/*
 * Carries isStockAvailable across a suspension. savedRepository and quantity keep its locals, and
 * invokeSuspend re-enters the method with this object after recording the awaited outcome and
 * flagging label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ProductRepository.isStockAvailable; ContinuationImpl is internal to the standard library.
class StockAvailableContinuation(
    @JvmField val repository: ProductRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: ProductRepository? = null
    /**
     * This is a primitive Int, so it starts at 0 rather than null.
     */
    @JvmField var quantity = 0
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.isStockAvailable(null, 0, this)
    }
}
