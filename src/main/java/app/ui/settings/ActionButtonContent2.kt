/*
 * Draws the inside of a settings action button: an icon, an 8 dp gap, then a bold label, with the
 * icon and text both tinted with the theme's onPrimary color so they stand out on a
 * primary-colored button.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Contenido del botón de acción de ajustes
 */
class ActionButtonContent2(
    private val icon: ImageVector,
    private val label: String
) {
    @Composable
    fun RowScope.Content() {
        // The null content description leaves accessibility to the label text beside the icon.
        Icon(icon, null, Modifier.size(Dimens.iconSize), tint = MaterialTheme.colorScheme.onPrimary)
        Spacer(Modifier.width(8.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
