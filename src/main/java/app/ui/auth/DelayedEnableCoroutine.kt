package app.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Espera 100 ms y luego pone el estado en true
private suspend fun DelayedEnableCoroutine(state: MutableState<Boolean>) {
    // If the coroutine is cancelled during this wait, the state is never set.
    delay(100)
    state.value = true
}
