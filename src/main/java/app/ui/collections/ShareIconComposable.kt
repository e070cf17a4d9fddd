/*
 * Draws the Material share icon with a Spanish content description that accessibility services
 * read, and as an object it keeps no state.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ShareIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.Share,
            contentDescription = "Compartir portal del cliente",
        )
    }
}
