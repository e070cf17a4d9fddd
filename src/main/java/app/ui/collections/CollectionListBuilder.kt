/*
 * Wraps one state and an index as a single-argument callback, used either as lazy-list content or
 * as a graphics-layer block. invoke(Any?) casts the receiver by index: 0 and 3 to LazyListScope,
 * all others to GraphicsLayerScope. It then calls the matching overload, which reads state.value
 * at call time. In the list overload, index 0 emits ListItemContent per item and the others
 * RowItemContent. In the layer overload, 1 scales, 2 rotates and the rest set alpha.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.onboarding.ChartDefaults

class CollectionListBuilder(
    val state: State<*>,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (index) {
            0 -> invoke(receiver as androidx.compose.foundation.lazy.LazyListScope)
            1 -> invoke(receiver as androidx.compose.ui.graphics.GraphicsLayerScope)
            2 -> invoke(receiver as GraphicsLayerScope)
            3 -> invoke(receiver as androidx.compose.foundation.lazy.LazyListScope)
            else -> invoke(receiver as androidx.compose.ui.graphics.GraphicsLayerScope)
        }
    }

    fun invoke(
                receiver: LazyListScope
            ) {
                when (index) {
                    0 -> {
                        val value = state.value as List<Any?>
                        receiver.items(value) { item ->
                            ListItemContent(item)
                        }
                    }
                    else -> {
                        val value = state.value as List<Any?>
                        receiver.items(value) { item ->
                            RowItemContent(item)
                        }
                    }
                }
            }

    fun invoke(
                receiver: GraphicsLayerScope
            ) {
                when (index) {
                    1 -> {
                        // The same value sets both axes, so 0.5 halves width and height together.
                        receiver.scaleX = (state.value as Number).toFloat()
                        receiver.scaleY = (state.value as Number).toFloat()
                    }
                    2 -> {
                        val chartItems = ChartDefaults.items
                        receiver.rotationZ = (state.value as Number).toFloat()
                    }
                    else -> {
                        receiver.alpha = (state.value as Number).toFloat()
                    }
                }
            }
}
