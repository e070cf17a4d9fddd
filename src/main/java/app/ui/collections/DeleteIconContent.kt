/*
 * Draws the filled delete icon in the theme's error color, with no content description.
 */
package app.ui.collections

import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

internal object DeleteIconContent {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Delete,
            contentDescription = null,
            tint = androidx.compose.material3.MaterialTheme.colorScheme.error,
        )
    }
}
