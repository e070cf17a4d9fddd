/*
 * Shows a padded column of three lines for one order: its status name, a total formatted as
 * currency, and the item count. The total comes from the caller rather than from the response.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import com.elveno.app.domain.model.CollectionResponse

@Composable
fun OrderSummaryContent(
    response: CollectionResponse,
    total: Double
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            "Estado: ${response.status.displayName}",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Text(
            "Total: ${formatCurrency(total)}",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        Text(
            "${response.itemCount} ${if (response.itemCount == 1) "producto" else "productos"}",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
