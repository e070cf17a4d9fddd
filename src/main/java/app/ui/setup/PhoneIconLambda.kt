/*
 * Draws the filled phone icon with the accessibility description "Teléfono"; size and tint come
 * from Icon's defaults.
 */
package app.ui.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object PhoneIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Filled.Phone,
            contentDescription = "Teléfono"
        )
    }
}
