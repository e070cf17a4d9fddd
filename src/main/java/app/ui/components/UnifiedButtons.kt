/*
 * Draws a tinted full-width bar holding the screen's main button, optionally preceded by an
 * outlined secondary button. The two buttons split the row evenly.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Barra inferior fija con el botón principal de la pantalla y, si se da, uno secundario a su lado
@Composable
fun fixedBottomBar(
    label: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null,
    secondaryLabel: String? = null, onSecondaryClick: () -> Unit = {}, secondaryIcon: ImageVector? = null, enabled: Boolean = true
) {
    // The tonal elevation tints the bar so it stands apart from content shown beneath it.
    Surface(modifier = modifier.fillMaxWidth(), tonalElevation = 3.dp) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // The secondary button and its spacer appear only when secondaryLabel is non-null.
            // Otherwise secondaryIcon and onSecondaryClick are not used.
            if (secondaryLabel != null) {
                // The secondary button never reads enabled, so only the main button can be
                // disabled.
                OutlinedButton(onClick = onSecondaryClick, modifier = Modifier.weight(1f)) {
                    if (secondaryIcon != null) { Icon(secondaryIcon, contentDescription = null); Spacer(Modifier.width(8.dp)) }
                    Text(secondaryLabel)
                }
                // This 8dp gap exists only when there are two buttons.
                Spacer(Modifier.width(8.dp))
            }
            // Both buttons use weight 1, so on a 360dp-wide bar each gets (360 − 32 − 8) / 2 =
            // 160dp. With no secondary button, the main one takes the full 328dp.
            Button(onClick = onClick, modifier = Modifier.weight(1f), enabled = enabled) {
                if (icon != null) { Icon(icon, contentDescription = null); Spacer(Modifier.width(8.dp)) }
                Text(label)
            }
        }
    }
}
