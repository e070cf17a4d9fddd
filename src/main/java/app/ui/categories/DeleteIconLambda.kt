/*
 * Draws a delete icon at Dimens.iconSize, tinted with the theme's error color and described as
 * "Eliminar" for accessibility.
 */
package app.ui.categories

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class DeleteIconLambda {
    @Composable
    fun invoke() {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "Eliminar",
            modifier = Modifier.size(Dimens.iconSize),
            tint = MaterialTheme.colorScheme.error
        )
    }

    companion object {
        /**
         * invoke reads no fields, so this one shared object can serve every caller.
         */
        val instance = DeleteIconLambda()
    }
}
