/*
 * Within a pointer input block, listens for horizontal drags on the tip card only when a tip
 * exists and is not hidden. The shared states isDragging, swipeOffset and isAnimating feed the
 * callback objects for drag start, movement and end. The drag-end handler also receives scope and
 * onDismiss.
 */
package app.ui.dashboard

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.categories.UiActionLambda
import app.ui.collections.ComposeSwitchLambda
import app.ui.collections.TipSwipeCallback
import com.elveno.app.domain.model.InspirationTip
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.TipSwipeGestureEffect(
    tip: InspirationTip?,
    isTipHidden: Boolean,
    isDragging: MutableState<Boolean>,
    scope: CoroutineScope,
    swipeOffset: MutableState<Float>,
    isAnimating: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    // The condition is checked once, so a tip appearing or unhiding takes effect only when the
    // enclosing pointer input block restarts.
    if (tip != null && !isTipHidden) {
        // This suspends and handles successive gestures until the pointer input coroutine is
        // cancelled.
        detectHorizontalDragGestures(
            onDragStart = TipSwipeCallback(isDragging, 14),
            onDragEnd = UiActionLambda(
                scope,
                isDragging,
                swipeOffset,
                isAnimating,
                onDismiss,
                2
            ),
            onHorizontalDrag = ComposeSwitchLambda(swipeOffset, 4)
        )
    }
}
