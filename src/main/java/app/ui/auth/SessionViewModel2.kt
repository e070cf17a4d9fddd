package app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Revisión de sesión del splash: null mientras se revisa, luego si hay un usuario con sesión.
 */
class SessionViewModel2(val authRepository: AuthRepository) : ViewModel() {
    val isLoggedIn = MutableStateFlow<Boolean?>(null)

    init {
        viewModelScope.launch { StartupSuspendLambda(this@SessionViewModel2)() }
    }
}
