/*
 * Builds the content of a row that starts configuration: bold title text, then a forward arrow
 * icon, placed side by side in the calling row.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.setup.AppSpacing

internal object ContinueButtonContent2 {
    @Composable
    fun RowScope.Content() {
        Text("Comenzar configuración", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // A fixed 8 dp gap keeps the arrow off the text.
        Spacer(modifier = Modifier.width(8.dp))
        // The icon size comes from the shared AppSpacing dimensions, and the content description
        // gives screen readers a label for the arrow.
        Icon(Icons.Filled.ArrowForward, contentDescription = "Continuar", modifier = Modifier.size(AppSpacing.UiDimens.iconSize))
    }
}
