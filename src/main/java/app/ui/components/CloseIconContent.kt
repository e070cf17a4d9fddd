/*
 * Holds one shared composable lambda that draws a 20 dp filled close icon tinted with the theme's
 * error color, ready to pass into any slot that takes composable content.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CloseIconContent {
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Anular",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }

}
