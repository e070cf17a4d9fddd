/*
 * Sets the state to false, waits 100 milliseconds, then sets it back to true.
 */
package app.ui.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun toggleStateAfterDelay(state: MutableState<Boolean>) {
    // Resetting to false first gives observers a visible change even when the state was already
    // true.
    state.value = false
    delay(100L)
    state.value = true
}
