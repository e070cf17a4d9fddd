/*
 * Renders one selectable card row: the item's text, a check mark when isSelected, then an edit and
 * a delete button that hand the same item back to the caller. The invoke operator is an extension
 * on ColumnScope, so it can only be called from inside a Column's content.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Contenido de una tarjeta elegible (ItemsContent modo 0): el elemento, la marca si está elegido, editar y eliminar
class CardContent(private val onSecondaryClick: (Any?) -> Unit, private val item: Any?, private val labels: (Any?) -> Unit, private val isSelected: Boolean) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the text take all the width the icons leave free, which pushes them
            // to the end; a null item prints as "null" through toString().
            Text(item.toString(), Modifier.weight(1f), fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
            if (isSelected) Icon(Icons.Filled.Check, contentDescription = "Seleccionado")
            // Edit reports through onSecondaryClick and delete through labels, each with this
            // card's item.
            IconButton(onClick = { onSecondaryClick(item) }) { Icon(Icons.Filled.Edit, contentDescription = "Editar") }
            IconButton(onClick = { labels(item) }) { Icon(Icons.Filled.Delete, contentDescription = "Eliminar") }
        }
    }
}
