/*
 * Shows ErrorCardContent inside a full-width card. The import state and the view model are passed
 * through unchanged, and the view model serves as the callbacks.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

@Composable
internal fun ContactImportItem(
    importState: State<ContactImportUiState>,
    callbacks: ContactImportViewModel
) {
    UnifiedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        ErrorCardContent(importState, callbacks)
    }
}
