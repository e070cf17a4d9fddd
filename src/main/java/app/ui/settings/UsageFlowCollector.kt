package app.ui.settings

import kotlinx.coroutines.CoroutineScope

internal class UsageFlowCollector(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes 1 to CustomerChipContent to select handling for eventFlow values; BackupFlowCollector
     * passes 0 for stateFlow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes
        viewModel.googleDriveAuthService.eventFlow.collect(
            CustomerChipContent(viewModel, 1)
        )
    }
}
