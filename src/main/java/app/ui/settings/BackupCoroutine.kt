package app.ui.settings

import kotlinx.coroutines.delay

/**
 * Ejecuta un backup completo y actualiza el estado de la UI
 */
class BackupCoroutine(private val viewModel: BackupViewModel) {
    /**
     * Runs one full backup and drives uiState, messageState and progressState; every path ends by
     * clearing the message and resetting progress to 0.
     */
    suspend operator fun invoke() {
        // Clears any earlier error before starting so a stale message does not show during a new
        // run.
        viewModel.uiState.value = viewModel.uiState.value.copy(isBackingUp = true, error = null)
        viewModel.messageState.value = ""
        viewModel.progressState.value = 0f
        
        try {
            // The callback may fire many times; each call overwrites both progress and status, so
            // only the latest values are shown.
            val result = viewModel.backupService.performFullBackup { progress, status ->
                // Actualizar progreso y mensaje
                viewModel.progressState.value = progress / 100f
                viewModel.messageState.value = status
            }.mapCatching { viewModel.backupRepository.performBackup().getOrThrow() } // los datos del usuario a la nube
            
            if (result.isSuccess) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    lastBackupDate = System.currentTimeMillis(),
                    isBackingUp = false
                )
                
                // Mostrar mensaje de éxito
                viewModel.messageState.value = "🎉 ¡Datos respaldados exitosamente!"
                viewModel.progressState.value = 1.0f
                
                // Called only after a successful backup, before the success message is held on
                // screen.
                viewModel.loadBackupInfo()
                
                // Delay de 2 segundos
                delay(2000)
            } else {
                // A failed Result with no exception or a null message falls back to a generic
                // text.
                val errorMessage = result.exceptionOrNull()?.message ?: "Error desconocido"
                
                // Mostrar mensaje de error
                viewModel.messageState.value = "❌ Error durante el backup"
                
                // Mostrar error en la UI
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isBackingUp = false,
                    error = "Error al hacer backup: $errorMessage"
                )
                
                // Delay más largo para errores
                delay(3000)
            }
        } catch (e: Exception) {
            // Mostrar mensaje de error
            viewModel.messageState.value = "❌ Error durante el backup"
            
            // Mostrar error en la UI
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isBackingUp = false,
                error = "Error al hacer backup: ${e.message}"
            )
            
            // Delay más largo para errores
            delay(3000)
        }
        
        // Ocultar mensaje
        viewModel.messageState.value = ""
        // Runs after both the success and error delays, so the banner stays 2 s on success and 3 s
        // on failure before hiding.
        viewModel.progressState.value = 0f
    }
}
