/*
 * Keeps one shared composable lambda that draws the filled Search icon, described as "Buscar" and
 * tinted with the current theme's primary color.
 */
package ui.setup.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object SearchIconSingleton {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Default.Search, "Buscar", tint = MaterialTheme.colorScheme.primary)
    }
}
