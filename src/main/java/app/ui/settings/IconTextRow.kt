/*
 * Lays out one settings row in a single composable: the icon sits on the left, and a column with
 * the title and subtitle sits beside it. The caller supplies both texts, the icon and the
 * highlight flag.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Fila con icono, título y subtítulo; resaltada, el icono toma el color primario
@Composable
fun IconTextRow(title: String, subtitle: String, icon: ImageVector, highlighted: Boolean) {
    // The 12 dp spacing separates the icon from the text column, and centering keeps a small icon
    // level with the two-line text.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The null content description means accessibility services read only the title and
        // subtitle.
        Icon(icon, contentDescription = null, tint = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // The smaller style and muted color keep the subtitle visually below the title.
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
