/*
 * Draws a 16 dp filled close icon with "Eliminar" as its content description; as a private
 * top-level function, only this file can use it.
 */
package app.ui.setup

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun CloseIconContent() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Eliminar",
        modifier = Modifier.size(16.dp)
    )
}
