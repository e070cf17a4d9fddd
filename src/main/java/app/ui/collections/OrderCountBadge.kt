/*
 * Renders the "Ver pedidos" label in a row, followed by a circular badge in the theme's primary
 * color that shows the count through BadgeCountLabel.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

internal class OrderCountBadge(
    private val badgeCount: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Ver pedidos")
            // A count of 0 or below hides the badge entirely, leaving only the label, while a
            // count of 3 shows the label plus a badge.
            if (badgeCount > 0) {
                Surface(
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primary,
                ) {
                    BadgeCountLabel(badgeCount)
                }
            }
        }
    }
}
