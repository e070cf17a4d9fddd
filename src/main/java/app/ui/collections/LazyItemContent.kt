/*
 * Draws one element of a lazy list whose items share a single type chosen by an integer kind. The
 * list and kind are fixed at construction, and each call to invoke picks one element by index,
 * casts it to the type that kind implies and draws it. Kinds 0 to 2 hand the element to other
 * composables, and kind 3 draws a sale line inline. Any other kind treats the element as a
 * CategoryPreview.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.ui.components.EmptyLists
import app.ui.components.HelpShortcut
import app.ui.components.PreviewItem
import app.ui.components.formatCurrency
import app.ui.setup.CategoryPreview
import app.ui.setup.ConfirmDialog

import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.model.SaleItem

/**
 * Item content for lazy lists; [kind] selects which element type [items] holds
 * and how each element is drawn.
 */
class LazyItemContent(
    private val items: List<Any>,
    private val kind: Int
) {
    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each element must match the kind's type, or the cast throws ClassCastException.
        when (kind) {
            0 -> ChatMessageContent(items[index] as ChatMessage)
            1 -> EmptyLists.previewItem(items[index] as PreviewItem)
            2 -> EmptyLists.helpShortcut(items[index] as HelpShortcut)
            3 -> {
                val item = items[index] as SaleItem
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column all the width the total leaves free.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(item.productName, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                        Text("Cantidad: ${item.quantity}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                    // SpaceBetween pushes this formatted lineTotal to the row's right edge.
                    Text(formatCurrency(item.lineTotal), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                }
            }
            else -> {
                // Any kind outside 0 to 3, such as 7 or -1, lands here.
                val category = items[index] as CategoryPreview
                ConfirmDialog(category.name, category.icon, category.colorHex)
            }
        }
    }
}
