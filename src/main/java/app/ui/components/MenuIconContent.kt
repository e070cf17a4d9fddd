/*
 * Holds a composable lambda that draws the menu icon in the theme's primary color, with "Abrir
 * menú" as its accessibility description.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object MenuIconContent {
    val instance: @Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.Filled.Menu, "Abrir menú",
            tint = MaterialTheme.colorScheme.primary)
    }
}
