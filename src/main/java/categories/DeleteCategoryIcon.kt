/*
 * Draws a 20 dp delete icon tinted with the theme's error color, with a Spanish content
 * description for accessibility services.
 */
package categories

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DeleteCategoryIcon {
    @Composable
    operator fun invoke() {
        // The tint is read from MaterialTheme, so it follows whatever color scheme the caller's
        // theme provides.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Eliminar categoría",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }
}
