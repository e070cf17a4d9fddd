/*
 * Holds one shared composable lambda that draws a 16dp close icon, labelled "Cerrar" for
 * accessibility and tinted with the theme's onPrimary colour.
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

class CloseIconLambda3 {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Icon(Icons.Default.Close, "Cerrar", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimary)
        }
    }
}
