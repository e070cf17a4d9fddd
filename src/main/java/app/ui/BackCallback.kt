/*
 * Turns back-dispatcher callbacks into a flow for a suspend handler. A gesture start replaces any
 * running BackEventChannel with a gesture-mode one, and progress events are pushed into it. The
 * final press closes its channel so the flow completes, while a cancel aborts it. A press with no
 * gesture in progress gets a fresh channel that is closed at once, so the handler sees an empty
 * flow.
 */
package app.ui

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BackCallback(
    enabled: Boolean,
    private val scope: CoroutineScope,
    private val block: State<suspend (Flow<BackEventCompat>) -> Unit>
) : OnBackPressedCallback(enabled) {
    /**
     * Left set after a cancel; the next press replaces it because gestureInProgress is false by
     * then.
     */
    var current: BackEventChannel? = null
    private var gestureInProgress = false

    override fun handleOnBackCancelled() {
        super.handleOnBackCancelled()
        current?.cancelBack()
        gestureInProgress = false
    }

    override fun handleOnBackPressed() {
        // A channel not belonging to a gesture in progress is replaced by a fresh one
        current?.takeIf { !it.gesture || !gestureInProgress }?.let {
            it.cancelBack()
            current = null
        }
        if (current == null) {
            current = BackEventChannel(
                scope,
                false,
                block.value,
            )
        }
        current?.events?.close()
        gestureInProgress = false
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        super.handleOnBackProgressed(backEvent)
        current?.events?.trySend(backEvent)
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        super.handleOnBackStarted(backEvent)
        current?.cancelBack()
        current = BackEventChannel(
            scope,
            true,
            block.value,
        )
        gestureInProgress = true
    }
}
