/*
 * Provides the single-line "Siguiente ▶" button content, cut with an ellipsis when space runs
 * short.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * Contenido del botón "Siguiente"
 */
internal object NextButtonLabel {
    @Composable
    fun RowScope.Label() {
        Text(
            "Siguiente ▶",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
