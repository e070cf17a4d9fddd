package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elveno.app.data.service.LimitStatus
import com.elveno.app.data.service.UsageLimitsService

/**
 * ViewModel para manejar los límites de uso de la aplicación.
 */
class UsageLimitsViewModel(
    private val usageLimitsService: UsageLimitsService
) : ViewModel() {

    // Estado de los límites de uso
    private val _limitsState = mutableStateOf(UsageLimitsState(
        principal = UsageMetric(current = 0, limit = 100, remaining = 0, status = LimitStatus.OK),
        imagenes = UsageMetric(current = 0, limit = 50, remaining = 0, status = LimitStatus.OK),
        voz = UsageMetric(current = 0, limit = 50, remaining = 0, status = LimitStatus.OK),
        isLoading = false,
        errorMessage = null
    ))
    /**
     * Exposed as MutableState, so callers can write to it directly. Until something replaces it,
     * the metrics hold the initial values: zero usage, zero remaining and OK status.
     */
    val limitsState: MutableState<UsageLimitsState> = _limitsState

}
