/*
 * Draws one lazy-list row by index, choosing the composable from kind: 0 treats the item as a
 * CollectionResponse and shows a CollectionCard, and any other value treats it as an Expense and
 * shows an ExpenseRow. Both route clicks to onItemClick.
 */
package app.ui.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.expenses.ExpenseRow
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.Expense

class CollectionItemContent(
    items: List<Any>,
    onItemClick: (Any) -> Unit,
    kind: Int,
) {
    private val kind = kind
    private val items = items
    private val onItemClick = onItemClick

    @Composable
    operator fun invoke(
        LazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Every element must be of the type that kind selects, or the cast throws
        // ClassCastException.
        when (kind) {
            0 ->
                items[index]
                    .let { it as CollectionResponse }
                    .let { collection ->
                        CollectionCard(collection = collection, onClick = { onItemClick(collection) })
                    }

            else ->
                ExpenseRow(
                    expense = items[index] as Expense,
                    onClick = onItemClick,
                )
        }
    }
}
