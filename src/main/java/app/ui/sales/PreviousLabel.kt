/*
 * Draws the one-line "Anterior" back label, cut with an ellipsis rather than wrapped when the row
 * it sits in is too narrow.
 */
package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal object PreviousLabel {
	@Composable operator fun invoke(scope: RowScope) {
		Text(
			text = "\u25C0 Anterior",
			overflow = TextOverflow.Ellipsis,
			softWrap = false,
			maxLines = 1
		)
	}
}
