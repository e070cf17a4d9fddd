/*
 * Connects the activity back dispatcher with Compose: one callback runs whatever action a State
 * currently holds, and the other removes a callback when a DisposableEffect leaves.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/** Atrás sin gesto: llama la acción vigente del estado. */
class BackProgressCallback(enabled: Boolean, private val onBack: State<() -> Unit>) : OnBackPressedCallback(enabled) {
    /**
     * Reads the State at press time, so a newer action is used without registering the callback
     * again.
     */
    override fun handleOnBackPressed() = onBack.value()
}

/** Al salir del efecto quita la llamada de atrás (el modo dice de qué tipo es). */
class CallbackDisposer(private val callback: OnBackPressedCallback, private val mode: Int) : DisposableEffectResult {
    override fun dispose() = callback.remove()
}
