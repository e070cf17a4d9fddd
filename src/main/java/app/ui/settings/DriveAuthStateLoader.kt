package app.ui.settings

import kotlinx.coroutines.flow.update

/** Sigue la cuenta de Google Drive conectada y la deja en el estado del respaldo de imágenes. */
class DriveAuthStateLoader(private val viewModel: ImageBackupViewModel) {
    suspend operator fun invoke() {
        viewModel.googleDriveAuthService.accountFlow.collect { account ->
            viewModel._uiState.update { it.copy(isConnected = account != null, currentAccount = account, userEmail = account?.email) }
        }
    }
}
