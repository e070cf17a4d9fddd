/*
 * Draws the filled person icon with the accessibility description "Nombre"; size and tint come
 * from Icon's defaults.
 */
package app.ui.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object NameIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Filled.Person,
            contentDescription = "Nombre"
        )
    }
}
