/*
 * Reveals content after a one-second wait, but only when it was not ready at call time.
 */
package app.ui.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun DelayedShowEffect(
    isContentReady: State<Boolean>,
    isVisibleState: MutableState<Boolean>
) {
    // Readiness is read once, before the wait, so becoming ready during the delay still sets
    // visibility to true.
    if (!isContentReady.value) {
        delay(1000)
        isVisibleState.value = true
    }
}
