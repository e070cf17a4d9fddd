/*
 * Launches user-data loading and backup-settings loading as two separate coroutines in the view
 * model scope, so neither waits on the other.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadDataLauncher(private val viewModel: SettingsActions) {

    fun load() {
        viewModel.viewModelScope.launch { LoadUserDataCoroutine(viewModel).load() }
        viewModel.viewModelScope.launch { LoadBackupSettings(viewModel)() }
    }

}
