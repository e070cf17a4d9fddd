/*
 * Header row for a profile-style card: an icon text on the left, and beside it a bold title with
 * an optional subtitle stacked below it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

/** Icono (emoji) a la izquierda; título y, si hay, subtítulo a su lado. */
@Composable
internal fun HeaderProfileContent(icon: String, title: String, subtitle: String?) {
    Row(
        Modifier.fillMaxWidth().padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn as text at headline size, so it expects an emoji or a short string
        // rather than a vector.
        Text(icon, style = MaterialTheme.typography.headlineMedium)
        Column {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            // Only null hides the subtitle; an empty string still adds an empty line.
            if (subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
