/*
 * Graphics layer block that shrinks the layer to 75% scale for kind 0 and leaves it unchanged for
 * any other kind.
 */
package app.ui.categories

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

class ScaleLayerBlock(val kind: Int) : Lambda<Unit?>(1), Function1<GraphicsLayerScope?, Unit?> {
    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope?): Unit? {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null scope; a null one throws here.
                `$this$graphicsLayer`!!.scaleX = 0.75f
                `$this$graphicsLayer`!!.scaleY = 0.75f
                return Unit
            }
        }
        return null
    }

    companion object {
        /**
         * Shared instances, one for each behaviour, so a new block is not built at every use.
         */
        val shrinkLayer = ScaleLayerBlock(0)
        val noopLayer = ScaleLayerBlock(1)
    }
}
