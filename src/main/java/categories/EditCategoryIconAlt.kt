/*
 * Draws the same untinted 20 dp edit icon as EditCategoryIcon; SimpleCategoryItemContent places
 * this variant inside its edit button, whose content color it inherits.
 */
package categories

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EditCategoryIconAlt {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = "Editar categoría",
            modifier = Modifier.size(20.dp)
        )
    }
}
