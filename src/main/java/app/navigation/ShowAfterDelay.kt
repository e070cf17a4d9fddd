/*
 * Waits 100 milliseconds and then sets the given Compose state to true, and if the coroutine is
 * cancelled during the wait, the state is left unchanged.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ShowAfterDelay(private val state: MutableState<Boolean>) {
    suspend fun show() {
        delay(100)
        state.value = true
    }
}
