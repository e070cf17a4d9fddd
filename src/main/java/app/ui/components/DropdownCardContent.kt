/*
 * Renders the closed face of a dropdown card as one padded row: a leading icon or a 24 dp gap, a
 * column with the label and the selected item's text or placeholder, and a trailing arrow. Callers
 * build it with the current item and a shared expanded flag, then invoke the instance inside a
 * Compose column. Each recomposition reads expanded.value to rotate and describe the arrow.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

class DropdownCardContent(
    private val item: Any?,
    private val leadingIcon: ((Any) -> @Composable (() -> Unit)?)?,
    private val label: String,
    private val placeholder: String,
    private val itemText: (Any) -> String?,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // An icon exists only when an item is selected, leadingIcon is set and it returns a
        // non-null composable; any null along that chain gives no icon.
        val icon = item?.let { leadingIcon?.invoke(it) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24 dp spacer keeps the text column at the same start position whether or not an
            // icon is drawn.
            if (icon != null) icon() else Spacer(modifier = Modifier.size(24.dp))

            // Weight 1 gives this column all width left after the icon and arrow, which pushes the
            // arrow to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty label draws nothing, leaving only the value line.
                if (label.isNotEmpty()) {
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // The placeholder is used both when no item is selected and when itemText returns
                // null for the selected item.
                val selectedText = item?.let { itemText(it) } ?: placeholder

                // Color and weight follow item, not the shown text, so a placeholder shown because
                // itemText returned null still gets the selected styling.
                Text(
                    text = selectedText,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (item != null)
                        MaterialTheme.colorScheme.onSurface
                    else
                        MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (item != null) FontWeight.Medium else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // The arrow turns 180 degrees while expanded, and its description switches between
            // "Cerrar" and "Abrir" from the same flag.
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = if (expanded.value) "Cerrar" else "Abrir",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(if (expanded.value) 180f else 0f),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
