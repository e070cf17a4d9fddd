/*
 * Draws a 20 dp edit icon with a Spanish content description and no tint argument, so Icon's
 * default tint from the surrounding content color applies.
 */
package categories

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EditCategoryIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = "Editar categoría",
            modifier = Modifier.size(20.dp)
        )
    }
}
