/*
 * Draws an edit icon at Dimens.iconSize, tinted with the theme's primary color and described as
 * "Editar" for accessibility.
 */
package app.ui.categories

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

class EditIconLambda {
    @Composable
    fun invoke() {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "Editar",
            modifier = Modifier.size(Dimens.iconSize),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    companion object {
        /**
         * A composable lambda that creates a new EditIconLambda on each call and then draws it.
         */
        @JvmField val INSTANCE: @Composable () -> Unit = { EditIconLambda().invoke() }
    }
}
