/*
 * Carries EmissionCollector.emit across a suspension. invokeSuspend keeps the awaited outcome and
 * a flagged label, then calls emit again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.profile.EmissionCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of EmissionCollector.emit; ContinuationImpl is internal to the standard library.
class FlowEmitContinuation(
    @JvmField val collector: EmissionCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Whatever emit returns goes straight back. ContinuationImpl stays suspended on
        // COROUTINE_SUSPENDED and otherwise resumes its completion with the value.
        return collector.emit(null, this)
    }
}
