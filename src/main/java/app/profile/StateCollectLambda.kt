/*
 * A two-argument suspend lambda that passes each SupplierSnapshotListener it receives to
 * FlowRepository.handleSnapshot with its owner. create stores the listener in a fresh instance,
 * and invoke runs that instance from state 0. When handleSnapshot suspends, the lambda returns the
 * suspend marker and is later resumed in state 1, where it only rethrows a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class StateCollectLambda(
    val owner: FlowRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started and 1 means waiting for handleSnapshot; any other value is rejected.
     */
    var state: Int = 0
    var value: SupplierSnapshotListener? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = StateCollectLambda(owner, completion as Continuation<Any?>)
        lambda.value = value as SupplierSnapshotListener?
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as SupplierSnapshotListener?, p2 as Continuation<*>) as StateCollectLambda)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                val listener = value!!
                // Set before the call so a resume lands in state 1 and does not handle the
                // listener twice.
                state = 1
                if (FlowRepository.handleSnapshot(owner, listener, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
