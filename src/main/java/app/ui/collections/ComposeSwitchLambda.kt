package app.ui.collections

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

/** Arrastre horizontal: suma el desplazamiento y consume el evento. */
internal class ComposeSwitchLambda(private val offset: MutableState<Float>, kind: Int) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        offset.value += dragAmount
    }
}
