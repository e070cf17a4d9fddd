/*
 * Draws a short label in small theme type and the on-primary colour, matching a primary-coloured
 * background.
 */
package app.ui.collections

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LabelTextLambda(
    private val label: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The small padding keeps the text off the edges of its container.
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
