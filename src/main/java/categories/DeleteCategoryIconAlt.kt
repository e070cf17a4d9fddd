/*
 * Renders a 20 dp delete icon in the theme's error color, with the same look and description as
 * DeleteCategoryIcon; SimpleCategoryItemContent uses this variant.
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

object DeleteCategoryIconAlt {
    @Composable
    operator fun invoke() {
        // As a composable, it can only be called from composition, as it is inside the delete
        // IconButton.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Eliminar categoría",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }
}
