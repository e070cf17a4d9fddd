/*
 * Renders the previous-page button text on one line, ending in an ellipsis when the row leaves too
 * little width.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun RowScope.PreviousButtonLabel() {
    Text(
        "◀ Anterior",
        overflow = TextOverflow.Companion.Ellipsis,
        maxLines = 1
    )
}
