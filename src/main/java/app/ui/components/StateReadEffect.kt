package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * Reads the state once so the effect observes it.
 */
suspend fun StateReadEffect(state: MutableState<Boolean>) {
    // Only reads the value; nothing is written or returned.
    state.value
}
