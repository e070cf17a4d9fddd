/*
 * Shows a full-width callback button in a lazy list item and gives it a clear action that resets
 * both shared search and filter states.
 */
package app.ui.collections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.callbacks.CallbackButton

@Composable
internal fun LazyItemScope.CollectionListItemContent2(
    onClick: () -> Unit,
    searchText: MutableState<String>,
    filterText: MutableState<String?>,
) {
    // Either state counts as active, so an empty search with any non-null filter still shows the
    // clear option.
    val showClear = searchText.value.isNotEmpty() || filterText.value != null
    // Remembered once, so it keeps writing to the holders from the first composition; callers must
    // keep passing the same states.
    val onClear: () -> Unit = remember { { searchText.value = ""; filterText.value = null } }
    CallbackButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        onClear = onClear,
        hasActiveFilter = showClear
    )
}
