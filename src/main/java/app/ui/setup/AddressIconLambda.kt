/*
 * Holds one reusable composable that draws the filled location-pin icon, with "Dirección" as its
 * accessibility label.
 */
package app.ui.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object AddressIconLambda {
    val INSTANCE: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = "Dirección"
        )
    }
}
