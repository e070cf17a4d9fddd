/*
 * Renders a static notice: a primary-coloured info icon and a bold title above body text. The text
 * tells the user that changing this collection's template applies to the selected client's whole
 * portal. It takes no parameters and holds no state, so it shows the same content on every call.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * An object with an invoke operator, so callers write GlobalTemplateInfoSection() as if it were a
 * composable function.
 */
object GlobalTemplateInfoSection {
    
    @Composable
    operator fun invoke() {
        // Fills the width with 12dp padding, and puts 8dp between the header row and the body
        // text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // It has no contentDescription, so accessibility services get no label for the
                // icon and rely on the title text beside it.
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = "Template Global del Cliente",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
            }
            // Line height is 1.2 times the bodySmall style's own line height; for example, 16sp
            // would become 19.2sp.
            Text(
                text = "Al cambiar el template de esta colección, se aplicará automáticamente al portal completo del cliente seleccionado. Esto garantiza una experiencia visual consistente.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                lineHeight = MaterialTheme.typography.bodySmall.lineHeight * 1.2f
            )
        }
    }
}
