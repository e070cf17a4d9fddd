/*
 * Runs LoadUsageStatisticsAction in the view model's scope, so the load is cancelled once the view
 * model is cleared.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunchAction(
    private val viewModel: UsageLimitsViewModel
) {
    operator fun invoke() {
        viewModel.viewModelScope.launch { app.ui.settings.LoadUsageStatisticsAction(viewModel)() }
    }
}
