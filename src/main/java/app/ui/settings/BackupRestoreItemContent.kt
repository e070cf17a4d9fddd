/*
 * Wraps the backup and restore card body in a full-width UnifiedCard, passing the auth state
 * through unchanged so that BackupRestoreCardContent reads it itself.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

@Composable
private fun LazyItemScope.BackupRestoreItemContent(
    authState: State<app.ui.auth.AuthUiState>,
) {
    UnifiedCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        BackupRestoreCardContent(authState = authState)
    }
}
