/*
 * Suspends for 100 milliseconds, then sets the given state to true.
 */
package app.ui.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun enableStateAfterDelay(state: MutableState<Boolean>) {
    // If the calling coroutine is cancelled during this wait, the state is left unchanged.
    delay(100L)
    state.value = true
}
