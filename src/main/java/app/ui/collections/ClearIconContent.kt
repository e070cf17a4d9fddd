/*
 * Holds a composable lambda that draws the filled Delete icon, labelled "Limpiar" for
 * accessibility.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ClearIconContent = @Composable {
    Icon(Icons.Filled.Delete, contentDescription = "Limpiar")
}
