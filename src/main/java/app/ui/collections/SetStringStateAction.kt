package app.ui.collections

import androidx.compose.runtime.MutableState

// Returns a click action that stores the given text in the state
private fun SetStringStateAction(value: String, state: MutableState<String>): () -> Unit = {
    state.value = value
}
