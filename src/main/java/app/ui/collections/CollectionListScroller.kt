/*
 * Scrolls a lazy list back to its first item with animation, only when the observed list is
 * non-empty.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CollectionListScroller(scope: CoroutineScope, state: State<List<*>>, listState: LazyListState) {
    if (state.value.isNotEmpty()) {
        // The scroll is launched in the given scope, so this returns before the animation ends.
        scope.launch {
            listState.animateScrollToItem(index = 0)
        }
    }
}
