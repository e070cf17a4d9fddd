/*
 * Suspends while it animates the list scroll back to its first item.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToTopEffect(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
