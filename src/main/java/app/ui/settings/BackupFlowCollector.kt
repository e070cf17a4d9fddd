package app.ui.settings

import kotlinx.coroutines.CoroutineScope

internal class BackupFlowCollector(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes 0 to CustomerChipContent to select handling for stateFlow values; UsageFlowCollector
     * passes 1 for eventFlow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes
        viewModel.googleDriveAuthService.stateFlow.collect(
            CustomerChipContent(viewModel, 0)
        )
    }
}
