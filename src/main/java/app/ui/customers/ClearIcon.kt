/*
 * Draws the Material clear icon with "Limpiar" as its accessibility description, tinted with the
 * theme's onSurfaceVariant color so it follows the active color scheme.
 */
package app.ui.customers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun ClearIcon() {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Limpiar",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
