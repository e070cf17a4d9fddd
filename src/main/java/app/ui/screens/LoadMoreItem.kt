/*
 * Lazy-list button that raises a shared count by loadKey per click and shows how many items
 * remain.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme.UnifiedButton
import com.elveno.app.domain.model.Expense

/**
 * The count is capped at items.size: with 25 items, count 20 and loadKey 10, a click gives 25, not
 * 30.
 */
private class LoadMoreItem(private val loadKey: Int, private val items: List<Expense>, private val countState: MutableState<Int>) { @Composable fun LazyItemScope.Content() { UnifiedButton(text = "📊 Cargar más (${items.size - countState.value} restantes)", onClick = { countState.value = minOf(countState.value + loadKey, items.size) }, modifier = Modifier.fillMaxWidth()) } }
