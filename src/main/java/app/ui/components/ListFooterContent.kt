/*
 * Builds the footer of a paged list in two forms. The first is a class that holds a row kind, a
 * shared shownCount state and the item list. Its extensions draw a "load more" label that counts
 * the items not yet shown, and a pagination control row. The pagination row reads shownCount,
 * resets it to zero and hands it to StepIndexAction. The second is a top-level composable that
 * prints the current page out of the total.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.collections.StepIndexAction
import app.ui.inventory.getStateInt
import app.ui.inventory.ModernPaginationControls

/** Footer items (TextButton, pagination). */
class ListFooterContent(
    val kind: Int,
    val shownCount: MutableState<Int>,
    val items: List<Any?>
) {
    @Composable
    fun RowScope.TextButtonLabel() {
        // The remaining count is items.size minus shownCount. For example, 25 items with 10 shown
        // gives "Cargar más (15 restantes)".
        Text("Cargar más (${items.size - shownCount.value} restantes)")
    }

    @Composable
    fun LazyItemScope.FooterItem() {
        val current = getStateInt(shownCount)
        val total = items.size
        // The reset lambda is remembered with shownCount as its key. The same lambda is reused
        // across recompositions until a different state object is passed in.
        val onReset = remember(shownCount) { { shownCount.value = 0 } }
        ModernPaginationControls(
            current,
            total,
            onReset,
            StepIndexAction(1, shownCount, items)
        )
    }
}

/** Pie de la lista paginada: la página que se muestra de las que hay. */
@Composable
fun ListFooterContent(modifier: Modifier, currentPage: Int, pageNumbers: List<Int>) {
    // currentPage is zero-based, so one is added for display. The total is the size of
    // pageNumbers, not any value in it. For example, currentPage 0 with pageNumbers [1, 2, 3]
    // shows "Página 1 de 3".
    Text("Página ${currentPage + 1} de ${pageNumbers.size}", modifier.padding(8.dp), textAlign = TextAlign.Center)
}
