/*
 * Builds the sidebar header card body as a ColumnScope lambda: one padded, full-width row.
 * SpaceBetween pushes the text block and the button to opposite edges, and CenterVertically lines
 * the button up with the middle of the two text lines. Tapping the button calls onClose, and the
 * button icon comes from HeaderIconContent.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Card content of the sidebar header: app title and subtitle with an action button on the right.
fun SidebarHeaderContent(onClose: () -> Unit): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A nested column stacks the title and subtitle, so the row treats them as one item on its
        // left side.
        Column {
            Text(
                text = "\uD83C\uDFE2 VentaClara",
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Gesti\u00f3n Empresarial",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The clip comes before the background, so the light primary tint fills a rectangle with
        // 12dp rounded corners instead of a square.
        IconButton(
            onClick = onClose,
            modifier = Modifier.clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
            content = HeaderIconContent
        )
    }
}
