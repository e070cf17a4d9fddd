package app.ui.settings

import app.profile.StateUpdateCollector

class LoadUserDataCoroutine(
    private val viewModel: BackupViewModel
) {
    suspend fun load() {
        try {
            // collect suspends for as long as the flow emits, so this call may not return.
            viewModel.authRepository.currentUser.collect(
                app.ui.settings.UserFlowCollector(viewModel)
            )
        } catch (e: Exception) {
            println("\u274c DEBUG SettingsViewModel: Error cargando datos: ${e.message}")
            viewModel.authRepository.currentUser.collect(
                StateUpdateCollector(viewModel, 5)
            )
        }
    }
}
