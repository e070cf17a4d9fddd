/*
 * Runs a back handler in a coroutine launched at construction. The handler receives a flow over a
 * channel that the caller fills, closes or cancels.
 */
package app.ui

import androidx.activity.BackEventCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class BackEventChannel(
    scope: CoroutineScope,
    val gesture: Boolean,
    block: suspend (Flow<BackEventCompat>) -> Unit) {
    val events =  Channel<BackEventCompat>(-2, onBufferOverflow =  BufferOverflow.SUSPEND)

    val job: Job = scope.launch {
        var completed = false
        val flow = events.consumeAsFlow().onCompletion { completed = true }
        block(flow)
        // Throws IllegalStateException if the handler returned without collecting the flow to
        // completion.
        check(completed) { "You must collect the progress flow" }
    }

    /**
     * Cancels both the channel and the handler's job.
     */
    fun cancelBack() {
        val cancellationException = CancellationException("onBack cancelled")
        events.cancel(cancellationException)
        job.cancel()
    }
}
