/*
 * Builds a lazy-list item whose full-width button raises the shared visible count by pageSize,
 * capped at the list size, so callers page through items.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * List item with a full-width button that shows more entries of [items].
 */
fun SelectionButtonItem(
    pageSize: Int,
    visibleCount: MutableState<Int>,
    items: List<Any?>
): @Composable LazyItemScope.() -> Unit = {
    TextButton(
        onClick = {
            visibleCount.value = (visibleCount.value + pageSize).coerceAtMost(items.size)
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        // Shows shown versus total: with 20 of 45 visible and pageSize 20, presses give 40 / 45,
        // then 45 / 45.
        Text("${visibleCount.value} / ${items.size}")
    }
}
