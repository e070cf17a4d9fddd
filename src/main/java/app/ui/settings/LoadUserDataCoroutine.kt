package app.ui.settings

class LoadUserDataCoroutine(
    private val viewModel: SettingsActions
) {
    suspend fun load() {
        try {
            // collect suspends for as long as the flow emits, so this call may not return.
            viewModel.authRepository.currentUser.collect(
                app.ui.settings.UserFlowCollector(viewModel)
            )
        } catch (e: Exception) {
            println("\u274c DEBUG SettingsViewModel: Error cargando datos: ${e.message}")
            // Same as StateUpdateCollector kind 5, which stays out of the build with app/profile
            viewModel.authRepository.currentUser.collect { viewModel.userState.value = it }
        }
    }
}
