package app.ui.auth

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/** Invoca la acción con un retraso si la restauración está completa y sin error. */
internal class DelayedInvoke(
    private val action: () -> Unit,
    private val state: State<RestorationState>
) {
    /**
     * The action runs at most once per call and is skipped entirely, without waiting, unless
     * restoration finished without error.
     */
    suspend fun run() {
        if (state.value.isComplete && !state.value.hasError) {
            // The state is not read again after the delay.
            delay(500)
            action()
        }
    }
}
