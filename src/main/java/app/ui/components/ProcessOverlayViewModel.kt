/*
 * Exposes one read-only visibility flag for a processing overlay.
 */
package app.ui.components

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Capa de "procesando" sobre la pantalla mientras dura una operación. */
class ProcessOverlayViewModel : ViewModel() {
    private val _visible = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = _visible

    /**
     * Calls don't stack: one hide undoes any number of shows.
     */
    fun show() { _visible.value = true }

    fun hide() { _visible.value = false }
}
