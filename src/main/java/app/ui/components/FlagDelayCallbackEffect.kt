package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides at once when [visible] is false; otherwise shows after a short delay
 * and calls [onComplete] a second later.
 */
suspend fun FlagDelayCallbackEffect(
    visible: Boolean,
    onComplete: () -> Unit,
    visibleState: MutableState<Boolean>
) {
    // Hiding skips both delays and never calls onComplete.
    if (!visible) {
        visibleState.value = false
        return
    }
    delay(200L)
    visibleState.value = true
    // onComplete runs 1200 ms after start, one second after showing.
    delay(1000L)
    onComplete()
}
