/*
 * Two row layouts for help and preview lists: a label and value pair spread to both edges, and a
 * help shortcut shown as a list item with its icon.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Elemento de vista previa de una lista: etiqueta y valor. */
data class PreviewItem(val label: String, val value: String)

/** Filas de las listas de ayuda y vista previa (LazyItemContent kinds 1 y 2). */
object EmptyLists {
    @Composable
    fun previewItem(item: PreviewItem) {
        // SpaceBetween pins the label to the start and the value, in the primary colour, to the
        // end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(item.label, style = MaterialTheme.typography.bodyMedium)
            Text(item.value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
    }

    @Composable
    fun helpShortcut(shortcut: HelpShortcut) {
        // The icon is decorative and has no content description; the title and description carry
        // the meaning.
        ListItem(
            headlineContent = { Text(shortcut.title) },
            supportingContent = { Text(shortcut.description) },
            leadingContent = { Icon(shortcut.icon, contentDescription = null) }
        )
    }
}
