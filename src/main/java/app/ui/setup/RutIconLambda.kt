/*
 * Holds one reusable composable that draws the filled badge icon, with "RUT" as its content
 * description.
 */
package app.ui.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object RutIconLambda {
    val INSTANCE: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Badge,
            contentDescription = "RUT"
        )
    }
}
