/*
 * Runs a restore for a BackupViewModel by syncing user data from the cloud and copying the sync's
 * progress into the view model's state. A failed sync result and any thrown exception both end in
 * the catch block, which clears the restoring flag and sets an error.
 */
package app.ui.settings

internal class RestoreDataCoroutine(
    private val viewModel: BackupViewModel
) {
    suspend operator fun invoke() {
        // Progress starts at 0 and any earlier error is cleared before the sync begins.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isRestoring = true,
            restoreProgress = 0f,
            error = null
        )
        
        try {
            viewModel._messageState.value = "🔄 Sincronizando datos desde la nube..."
            
            // Each value the sync manager reports replaces restoreProgress as it arrives.
            val result = viewModel.dataSyncManager.syncUserData { progress ->
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isRestoring = true,
                    restoreProgress = progress,
                    error = null
                )
            }
            
            if (result.isSuccess) {
                // Progress is set to 1 here whatever the last callback value was.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isRestoring = false,
                    restoreProgress = 1f,
                    error = null
                )
                viewModel._messageState.value = "✅ Datos restaurados correctamente"
                
                // Reload the backup info after the sync so the screen reflects what was just
                // fetched from the cloud.
                viewModel.loadBackupInfo()
            } else {
                // A failure that carries no exception still throws, with a generic message, so it
                // reaches the same handler.
                throw result.exceptionOrNull() ?: Exception("Error desconocido al restaurar")
            }
        } catch (e: Exception) {
            // restoreProgress keeps its last reported value; only the flag and the error change.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isRestoring = false,
                error = "Error al restaurar datos: ${e.message}"
            )
            viewModel._messageState.value = "❌ Error al restaurar datos"
        }
    }
}
