/*
 * Keeps FlowRepository.fetch's state across a suspension: on resume it stores the result, sets the
 * sign bit of labelBits and calls fetch again with itself, so fetch can continue from the stored
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FetchContinuation(
    val owner: FlowRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var sequenceRef: Ref.IntRef? = null
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the continuation as resumed so fetch continues from the stored result
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return owner.fetch(null, false, this)
    }
}
