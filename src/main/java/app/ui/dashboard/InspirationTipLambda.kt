/*
 * Renders one state of an animated content switch: a visible tip card using the tip's own time of
 * day, or a placeholder while the tip is null.
 */
package app.ui.dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elveno.app.domain.model.InspirationTip

object InspirationTipLambda {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, tip: InspirationTip?) {
        if (tip != null) {
            InspirationTipCard(tip = tip, timeOfDay = tip.timeOfDay, isVisible = true)
        } else {
            InspirationTipPlaceholder()
        }
    }
}
