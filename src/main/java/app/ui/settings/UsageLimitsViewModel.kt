package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elveno.app.data.service.LimitStatus
import com.elveno.app.data.service.UsageLimitsService

/**
 * ViewModel para manejar los límites de uso de la aplicación.
 */
class UsageLimitsViewModel(
    internal val usageLimitsService: UsageLimitsService
) : ViewModel() {

    // Estado de los límites de uso
    private val _limitsState = mutableStateOf(UsageLimitsUiState(
        products = UsageMetric(current = 0, limit = 100, percentage = 0, status = LimitStatus.OK),
        customers = UsageMetric(current = 0, limit = 50, percentage = 0, status = LimitStatus.OK),
        collections = UsageMetric(current = 0, limit = 50, percentage = 0, status = LimitStatus.OK),
        isLoading = false,
        error = null
    ))
    /**
     * Exposed as MutableState, so callers can write to it directly. Until something replaces it,
     * the metrics hold the initial values: zero usage, zero remaining and OK status.
     */
    val limitsState: MutableState<UsageLimitsUiState> = _limitsState
    val limitsStateAlias: State<UsageLimitsUiState> get() = _limitsState

    // Carga el uso actual frente a los límites del plan
    fun startMonitoring() = ViewModelLaunchAction(this)()

}
