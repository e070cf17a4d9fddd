/*
 * Supplies a reusable icon slot that draws the Close icon in the theme's error colour, with a
 * Spanish content description for accessibility services.
 */
package app.ui.callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val RemoveItemIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            Icons.Default.Close,
            contentDescription = "Quitar de colecci\u00f3n",
            tint = MaterialTheme.colorScheme.error
        )
    }
