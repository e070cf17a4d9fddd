/*
 * Loads the last backup info from the view model's repository into its UI state, marking it
 * initialized with a backup present and clearing any earlier error.
 */
package app.ui.settings

/**
 * Helper para cargar información del backup.
 */
class BackupInfoLoader(
    private val viewModel: BackupViewModel
) {
    suspend fun load() {
        try {
            val info = viewModel.backupRepository.getLastBackupInfo()
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isInitialized = true,
                hasLastBackup = true,
                lastBackupDate = info.lastBackupDate,
                error = null
            )
        } catch (e: Exception) {
            // On failure only the error changes; every other field keeps its earlier value.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                error = "Error al cargar información del backup: ${e.message}"
            )
        }
    }
}
