/*
 * Draws the label row of an add-expense button: an 18 dp plus icon, a theme-defined gap and
 * single-line text that ends in an ellipsis when space runs short.
 */
package v6

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

// Contenido de botón “Agregar gasto”
object AddExpenseButtonContent {
    @Composable
    operator fun RowScope.invoke() {

        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Agregar gasto",
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(Dimens.spacing))
        Text(
            "Agregar Gasto",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

    }
}
