/*
 * A single-line "Siguiente" label for a button's RowScope content slot, ellipsized when the row is
 * too narrow.
 */
package app.ui.collections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

object NextButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text("Siguiente", overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
