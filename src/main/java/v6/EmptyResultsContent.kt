/*
 * Shows a no-results marker by centering a 30 dp search-off icon, tinted with the theme's error
 * color, in a box that fills all the space the parent column gives it.
 */
package v6

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Contenido de tarjeta “Sin resultados”: icono centrado
object EmptyResultsContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.SearchOff,
                contentDescription = "Sin resultados",
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.error
            )
        }
    }
}
