/*
 * Holds a composable lambda that draws the auto-mirrored help icon, which flips in right-to-left
 * layouts, tinted with the theme's secondary color and described as "Ayuda".
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object HelpIconContent {
    val instance: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Help, "Ayuda", tint = MaterialTheme.colorScheme.secondary)
    }
}
