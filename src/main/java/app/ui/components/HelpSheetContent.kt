/*
 * Fills a column-based sheet with ActionButtons wired to the three supplied callbacks and
 * stretched to full width.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HelpSheetContent(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val closeAction: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ActionButtons(
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            closeAction = closeAction,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
