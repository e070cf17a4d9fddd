package app.ui.settings

import kotlinx.coroutines.CoroutineScope

internal class UsageFlowCollector(
    private val viewModel: ImageBackupViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes 1 to SignInStateCollector to select handling for account values; BackupFlowCollector
     * passes 0 for the signed-in flag.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes
        viewModel.googleDriveAuthService.accountFlow.collect(
            SignInStateCollector(viewModel, 1)
        )
    }
}
