/*
 * Launches LoadUsageStatisticsAction in the owner's viewModelScope and returns without waiting for
 * it.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartupLaunchLambda(
    private val owner: UsageLimitsViewModel
) {
    suspend operator fun invoke() { owner.viewModelScope.launch { LoadUsageStatisticsAction(owner)() } }
}
