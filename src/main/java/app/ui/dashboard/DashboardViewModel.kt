/*
 * Holds dashboard state: repository flows of business metrics and the current user become
 * StateFlows that run while collected, plus login statistics read once from LoginTrackingService
 * during construction. The login values are snapshots that nothing here updates afterwards.
 */
package app.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.LoginTrackingService
import com.elveno.app.domain.model.BusinessMetrics
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.DashboardRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class DashboardViewModel(
    private val dashboardRepository: DashboardRepository,
    private val authRepository: AuthRepository,
    loginTrackingService: LoginTrackingService
) : ViewModel() {

    /**
     * Collectors see zeroed metrics with empty lists until the repository emits.
     * WhileSubscribed(1000) keeps the upstream alive for one second after the last collector
     * leaves, so a short gap does not restart it.
     */
    val businessMetrics = dashboardRepository.getBusinessMetrics()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = BusinessMetrics(0.0, 0.0, 0.0, 0.0, 0, emptyList(), emptyList())
        )

    /**
     * Collectors see null before the first emission, which cannot be told apart from a null user
     * the repository might emit.
     */
    val currentUser = authRepository.getCurrentUser()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = null
        )

    // Login tracking
    private val _loginCount = MutableStateFlow(0)
    val loginCount: StateFlow<Int> = _loginCount.asStateFlow()
    
    private val _lastLogin = MutableStateFlow<String?>(null)
    val lastLogin: StateFlow<String?> = _lastLogin.asStateFlow()
    
    private val _firstLogin = MutableStateFlow<String?>(null)
    val firstLogin: StateFlow<String?> = _firstLogin.asStateFlow()

    /**
     * These values are read synchronously, once. loginTrackingService is a plain constructor
     * parameter, not a field, so it cannot be re-read later. The dates keep only their toString()
     * text, and a null date stays null.
     */
    init {
        _loginCount.value = loginTrackingService.getLoginCount()
        _lastLogin.value = loginTrackingService.getLastLogin()?.toString()
        _firstLogin.value = loginTrackingService.getFirstLogin()?.toString()
    }
}
