/*
 * Fills a collection's dropdown menu with its items: edit, chat, copy link, an item showing the
 * order count, an optional share item, and delete, with dividers between groups. Every item first
 * calls onAction(false) and then its own callback, so onAction always runs before the chosen
 * action. Which items appear or are enabled depends on the collection, itemCount and notes.
 */
package app.ui.collections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text

import com.elveno.app.domain.model.Collection

import kotlin.Unit

internal class CollectionMenuContent(
    private val onAction: (Boolean) -> Unit,
    private val onEdit: () -> Unit,
    private val collection: Collection,
    private val onDuplicate: () -> Unit,
    private val onShare: () -> Unit,
    private val onFavorite: () -> Unit,
    private val itemCount: Int,
    private val notes: String?,
    private val onNotes: () -> Unit,
    private val onDelete: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        androidx.compose.material3.DropdownMenuItem(
            text = { Text("Editar") },
            onClick = { onAction(false); onEdit() },
            leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
        )

        // Enabled only when the collection's enableChat flag is true. Its click calls onDuplicate.
        androidx.compose.material3.DropdownMenuItem(
            text = { Text("Chat") },
            onClick = { onAction(false); onDuplicate() },
            leadingIcon = { Icon(Icons.Filled.Chat, contentDescription = null) },
            enabled = collection.enableChat,
        )

        androidx.compose.material3.DropdownMenuItem(
            text = { Text("Copiar link") },
            onClick = { onAction(false); onShare() },
            leadingIcon = { Icon(Icons.Filled.Link, contentDescription = null) },
        )

        androidx.compose.material3.HorizontalDivider()

        // Disabled at zero items, so onFavorite is never called with an empty count.
        androidx.compose.material3.DropdownMenuItem(
            text = {
                OrderCountBadge(itemCount)()
            },
            onClick = { onAction(false); onFavorite() },
            leadingIcon = { OrdersIconContent.instance.Content() },
            enabled = itemCount > 0,
        )

        // Shown only when notes is non-null. An empty string still shows it.
        if (notes != null) {
            androidx.compose.material3.DropdownMenuItem(
                text = { Text("Compartir link") },
                onClick = { onAction(false); onNotes() },
                leadingIcon = { ShareIconComposable() },
            )
        }

        androidx.compose.material3.HorizontalDivider()

        // Always shown, after the second divider.
        androidx.compose.material3.DropdownMenuItem(
            text = { Text("Eliminar") },
            onClick = { onAction(false); onDelete() },
            leadingIcon = { DeleteIconContent() },
        )
    }
}
