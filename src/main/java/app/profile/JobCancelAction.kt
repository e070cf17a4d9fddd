/*
 * A three-argument suspend lambda that cancels the captured job each time it runs; invoke builds a
 * fresh instance and runs it at once, ignoring the collector and error arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import kotlinx.coroutines.Job

internal class JobCancelAction(
    val job: Job,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(3, completion),
    kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(collector: Any?, e: Any?, continuation: Any?): Any? =
        JobCancelAction(job, continuation as kotlin.coroutines.Continuation<Any?>?)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Nothing here suspends, so invoke returns Unit right after the cancel.
        job.cancel()
        return Unit
    }
}
