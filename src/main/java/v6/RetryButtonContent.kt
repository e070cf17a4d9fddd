/*
 * Draws a retry button's label row: a refresh icon, a fixed 8 dp gap and text with no line limit.
 */
package v6

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RetryButtonContent {
    @Composable
    operator fun RowScope.invoke() {

        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text("Reintentar")

    }
}
