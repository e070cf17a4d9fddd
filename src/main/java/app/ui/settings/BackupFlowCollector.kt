package app.ui.settings

import kotlinx.coroutines.CoroutineScope

internal class BackupFlowCollector(
    private val viewModel: ImageBackupViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes 0 to SignInStateCollector to select handling for signed-in values; UsageFlowCollector
     * passes 1 for the account.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes
        viewModel.googleDriveAuthService.signedInFlow.collect(
            SignInStateCollector(viewModel, 0)
        )
    }
}
