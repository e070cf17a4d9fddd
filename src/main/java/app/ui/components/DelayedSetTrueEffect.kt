/*
 * Waits 200 ms, then sets the given flag to true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedSetTrueEffect(state: MutableState<Boolean>) {
    delay(200L)
    state.value = true
}
