/*
 * Holds one composable lambda that draws the filled warning icon in the theme's error color, with
 * no accessibility description.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object WarningIconComposable {
    /**
     * Callers invoke instance() from composable code, and the tint is resolved from the current
     * theme on each call.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
    }
}
