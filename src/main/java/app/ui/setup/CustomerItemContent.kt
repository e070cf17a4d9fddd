/*
 * Draws one customer as a full-width row: a person icon, the name with an optional detail line
 * under it, and a delete button that runs the given callback. Content is an extension on
 * ColumnScope, so it can only be called inside a Column. Within the Row, the inner Column takes
 * weight(1f), which gives it all the width left after the fixed icon, spacer and button. That
 * pushes the button to the right end.
 */
package app.ui.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.categories.DeleteIconLambda

internal class CustomerItemContent(
    private val onDelete: () -> Unit,
    private val customer: CustomerData
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar
            Icon(
                Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // This 12dp gap, the 20dp avatar and the 24dp button are all fixed sizes, so the text
            // column gets whatever width remains.
            Spacer(Modifier.width(12.dp))
            
            // Info
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = customer.name,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium
                )
                // A detail that is null, empty or only whitespace is skipped, so the row never
                // shows a blank second line under the name.
                if (!customer.detail.isNullOrBlank()) {
                    Text(
                        text = customer.detail,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            
            // Delete button
            IconButton(
                onClick = onDelete,
                modifier = Modifier.size(24.dp),
                content = { DeleteIconLambda.instance.invoke() }
            )
        }
    }
}
