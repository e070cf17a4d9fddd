/*
 * Load-more row for a paged list that raises a shared visible count by step.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Fila "Ver más" de una lista por páginas: muestra step entradas más, hasta el total de items
class LoadMoreItem(private val step: Int, private val visibleCount: MutableState<Int>, private val items: List<Any>) :
    @Composable (LazyItemScope) -> Unit {
    /**
     * With 45 items, step 20 and 40 visible, it shows 5 remaining, and a tap sets the count to 45,
     * not 60.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) =
        LoadMoreRow(items.size - visibleCount.value) { visibleCount.value = minOf(visibleCount.value + step, items.size) }
}
