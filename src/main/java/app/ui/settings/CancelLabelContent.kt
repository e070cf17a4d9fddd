/*
 * Shows a one-line "Cancelar" label inside a Row, and cuts over-long text with an ellipsis instead
 * of wrapping it to a second line.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun RowScope.CancelLabelContent() {
    Text(
        text = "Cancelar",
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
