package app.ui.collections

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Inicio del arrastre del consejo: marca el arrastre en curso. */
internal class TipSwipeCallback(private val dragging: MutableState<Boolean>, kind: Int) : (Offset) -> Unit {
    override fun invoke(start: Offset) {
        dragging.value = true
    }
}
