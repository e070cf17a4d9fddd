/*
 * A two-argument suspend lambda, written out as a labelled state machine, that increments a shared
 * version counter, writes the key through the DataWriter it is given, and then optionally
 * publishes an AuthUiState built from the key and the new count. create copies the captured values
 * into a fresh instance that holds the writer, invoke starts that instance at label 0, and
 * invokeSuspend resumes from whichever label was last set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import app.storage.DataWriter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class CounterIncrementLambda(
    val counterRef: Ref.IntRef,
    val owner: FlowRepository,
    val key: Any?,
    val notify: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the ref that a resumed label 1 fills with the counter result; it is cleared before the
     * write so nothing outlives the step.
     */
    var previousRef: Ref.IntRef? = null
    /**
     * 0 means not started, 1 means waiting for the counter value, 2 means waiting for the write;
     * any other value is rejected.
     */
    var label: Int = 0
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CounterIncrementLambda(
            counterRef, owner, key, notify, completion as Continuation<Any?>
        )
        lambda.collector = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as DataWriter?, p2 as Continuation<*>) as CounterIncrementLambda)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val c = collector as DataWriter
                val counter = owner.counterState()
                previousRef = counterRef
                label = 1
                val next: Any = (counter.version.atomic as AtomicInteger).incrementAndGet()
                if (next === suspended) return suspended
                counterRef.element = (next as Number).toInt()
                collector = null
                previousRef = null
                // Set before the write so a resume after a suspended write only rethrows a failure
                // and then reaches the notify step.
                label = 2
                if (c.write(key, this) === suspended) return suspended
            }
            1 -> {
                val ref = previousRef!!
                val c = collector as DataWriter
                ref.element = (result.getOrThrow() as Number).toInt()
                collector = null
                previousRef = null
                label = 2
                if (c.write(key, this) === suspended) return suspended
            }
            2 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (notify) {
            // A null key yields a hash of 0, so the state then carries the key null, 0 and the
            // current counter value.
            owner.state.update(AuthUiState(key, key?.hashCode() ?: 0, counterRef.element))
        }
        return Unit
    }
}
