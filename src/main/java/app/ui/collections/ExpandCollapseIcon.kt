/*
 * Shows a chevron in the primary color that points up when the collections section is expanded and
 * down when collapsed.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ExpandCollapseIcon(expanded: Boolean) {
    // The spoken label names the action a tap would take, not the current state.
    Icon(
        imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
        contentDescription = if (expanded) "Contraer sección de colecciones" else "Expandir sección de colecciones",
        tint = MaterialTheme.colorScheme.primary
    )
}
