/*
 * Draws one tool-card row: a tinted icon badge on the left, a title and description stacked in the
 * middle, and a chevron on the right. The caller's colour tints the icon fully and the badge
 * background at 0.1 alpha. The badge icon has no content description; only the chevron has one.
 */
package ui.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Contenido de cada tarjeta de herramienta. */
@Composable
fun ToolCardContent(
    icon: ImageVector,
    title: String,
    description: String,
    containerTint: Color
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 56dp badge is filled with the tint at 0.1 alpha, whatever the tint's own alpha. This
        // gives a faint wash behind the 32dp icon in the full colour.
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = containerTint.copy(alpha = 0.1f),
            modifier = Modifier.size(56.dp)
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = containerTint,
                    modifier = Modifier.size(32.dp)
                )
            }
        }

        // weight(1f) gives the text column all the width left after the fixed badge, the chevron
        // and the 16dp gaps. Long text then wraps instead of pushing the chevron out.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            // The description sits 4dp under the title, in onSurface at 0.7 alpha.
            Text(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
        }

        // Unlike the badge icon, the chevron has a content description ("Abrir") and is dimmed to
        // onSurface at 0.5 alpha.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Abrir",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        )
    }
}
