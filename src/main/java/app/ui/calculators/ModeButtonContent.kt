/*
 * Draws the inner content of a selectable mode option as a ColumnScope content lambda: a centred
 * title over a subtitle, whose weight and colours show whether the option is selected. The caller
 * supplies the scope when it invokes the lambda. The three constructor values fix what is drawn,
 * so a new instance is needed when selection changes.
 */
package app.ui.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ModeButtonContent(
    private val selected: Boolean,
    private val title: String,
    private val subtitle: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = with(scope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When selected, the title is bold on onPrimaryContainer. Otherwise it is medium
            // weight on onSurfaceVariant.
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // A fixed 4 dp gap separates the title from the subtitle.
            Spacer(Modifier.height(4.dp))
            // The subtitle uses the same colour choice as the title at 70% alpha, so it stays
            // fainter than the title in both states.
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
            )
        }
    }
}
