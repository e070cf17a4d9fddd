/*
 * Draws a centered "0" in bodyLarge, tinted onSurfaceVariant at half opacity so it reads fainter
 * than normal text.
 */
package app.ui.sales

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object QuantityZeroLabel {
	@Composable operator fun invoke() {
		Text(
			text = "0",
			style = MaterialTheme.typography.bodyLarge,
			color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
			textAlign = TextAlign.Center
		)
	}
}
