/*
 * Renders one lazy-list item as a full-width UnifiedCard whose content is a ButtonLabelContent
 * built from the backup state and the view model.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

class BackupRestoreItemLambda(
    private val uiState: State<ImageBackupState>,
    private val callbacks: BackupViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The State holder itself is handed on, not its current value.
        UnifiedCard(
            modifier = Modifier.fillMaxWidth(),
            content = ButtonLabelContent(uiState, callbacks)
        )
    }
}
