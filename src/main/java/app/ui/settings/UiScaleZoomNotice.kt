/*
 * Shows a single-row notice with an info icon and text that states the detected system zoom factor
 * and says the app adjusts itself. The composable is private and declared on ColumnScope, so it
 * can only be called from this file, inside a Column.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Aviso visual con el factor de zoom del sistema detectado.
 */
@Composable
private fun ColumnScope.UiScaleZoomNotice(zoomFactor: Float) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The factor is formatted to one decimal with the default locale. For example, 1.25f
        // becomes "1.3" because Formatter rounds half up, and some locales use a comma instead of
        // a dot. weight(1f) resolves to the Row's scope, so the text takes the width left after
        // the icon and spacer and wraps.
        Text(
            text = "Zoom del sistema detectado (${String.format("%.1f", zoomFactor)}x). " +
                    "La aplicación se ajusta automáticamente para mantener las proporciones.",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
