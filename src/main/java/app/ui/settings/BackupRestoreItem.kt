/*
 * Draws one full-width card in a lazy list whose content comes from BackupProgressContent built on
 * the shared UI state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

class BackupRestoreItem(
    private val uiState: State<*>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // This class never reads uiState itself; it only hands it to BackupProgressContent.
        UnifiedCard(
            modifier = Modifier.fillMaxWidth(),
            content = BackupProgressContent(uiState)
        )
    }

}
