/*
 * Renders one order item's customization as a padded column with a fixed label above the
 * customization text.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.OrderItem

internal class OrderCustomizationLambda(val orderItem: OrderItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = androidx.compose.ui.Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "🎨 Personalización:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )

            // A null customization renders as an empty text, so the label still appears with a
            // blank line under it.
            Text(
                text = orderItem.customization ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
