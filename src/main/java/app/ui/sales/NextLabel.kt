/*
 * Draws a one-line forward navigation label that is cut with an ellipsis instead of wrapping when
 * its row is narrow.
 */
package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal object NextLabel {
	@Composable operator fun invoke(scope: RowScope) {
		Text(
			text = "Siguiente \u25B6",
			overflow = TextOverflow.Ellipsis,
			softWrap = false,
			maxLines = 1
		)
	}
}
