/*
 * Packs five callbacks into one Function1 picked by kind. Kinds 0 and 1 return null for any
 * argument, kinds 2 and 3 turn a width into a horizontal offset, and any other kind builds an
 * enter-together-with-exit content transform. The companion keeps one shared instance per kind, so
 * callers reuse these objects instead of building new ones.
 */
package app.ui.dashboard

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween

/**
 * Five small lambdas sharing one class: two returning null, the two horizontal
 * offset functions (a third of the width, positive and negative) and the
 * content transform of an AnimatedContent.
 */
internal class ContentTransitionLambda(private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        val NO_OP_A = ContentTransitionLambda(0)
        val NO_OP_B = ContentTransitionLambda(1)
        val DIVIDE_BY_THREE = ContentTransitionLambda(2)
        val NEGATE_DIVIDE_BY_THREE = ContentTransitionLambda(3)
        val CONTENT_TRANSITION = ContentTransitionLambda(4)
    }

    override fun invoke(p0: Any?): Any? = when (kind) {
        0, 1 -> null
        2, 3 -> {
            // p0 must be a Number, or the cast throws. Integer division truncates toward zero:
            // width 300 gives 100 or -100, and width 100 gives 33 or -33.
            val width = (p0 as Number).toInt()
            if (kind == 2) width / 3 else -width / 3
        }
        else -> slideInHorizontally(
            animationSpec = tween(durationMillis = 300, easing = EaseInOut),
            initialOffsetX = { fullWidth -> fullWidth / 3 }
        ) + fadeIn(
            animationSpec = tween(durationMillis = 300, easing = EaseInOut)
        ) togetherWith
            // Incoming content slides in from a third of the width on the right while outgoing
            // content leaves a third to the left. Both fade over the same 300 ms EaseInOut tween.
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 300, easing = EaseInOut),
                targetOffsetX = { fullWidth -> -fullWidth / 3 }
            ) + fadeOut(
                animationSpec = tween(durationMillis = 300, easing = EaseInOut)
            )
    }
}
