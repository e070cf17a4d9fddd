/*
 * Draws the label row of a clear-filters button with the same layout as the add-expense content:
 * an 18 dp clear icon, a theme-defined gap and text cut to one line with an ellipsis.
 */
package v6

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

// Contenido de botón “Limpiar filtros”
object ClearFiltersButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Limpiar filtros",
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(Dimens.spacing))
        Text(
            "Limpiar Filtros",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
