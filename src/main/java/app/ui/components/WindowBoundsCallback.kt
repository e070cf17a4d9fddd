package app.ui.components

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class WindowBoundsCallback(private val kind: Int, private val callback: (Any?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 reports the window bounds; every other kind forwards a float widened to Double.
        when (kind) {
            // The cast throws if kind 0 receives anything other than LayoutCoordinates, and other
            // kinds throw on a non-Number.
            0 -> callback((value as LayoutCoordinates).boundsInWindow())
            else -> callback((value as Number).toFloat().toDouble())
        }
    }
}
