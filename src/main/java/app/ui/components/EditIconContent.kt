/*
 * Holds a composable lambda that draws a 20 dp edit icon tinted with the theme's primary color and
 * described as "Editar" for accessibility.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EditIconContent {
    val instance: @Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.Filled.Edit, "Editar", Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary)
    }
}
