package app.ui.dashboard

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.categories.UiActionLambda
import app.ui.collections.ComposeSwitchLambda
import app.ui.collections.TipSwipeCallback
import com.elveno.app.domain.model.InspirationTip
import kotlinx.coroutines.CoroutineScope

/**
 * Installs drag detection only while a tip is present and visible. Otherwise it returns at once
 * and no gesture is handled.
 */
internal suspend fun PointerInputScope.TipSwipeGestureEffect(
    tip: InspirationTip?,
    isTipHidden: Boolean,
    swipeOffset: MutableState<Float>,
    scope: CoroutineScope,
    isDragging: MutableState<Boolean>,
    isAnimating: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    if (tip != null && !isTipHidden) {
        detectHorizontalDragGestures(
            onDragStart = TipSwipeCallback(swipeOffset, 14),
            onDragEnd = UiActionLambda(
                scope,
                swipeOffset,
                isDragging,
                isAnimating,
                onDismiss,
                2
            ),
            onHorizontalDrag = ComposeSwitchLambda(isDragging, 4)
        )
    }
}
