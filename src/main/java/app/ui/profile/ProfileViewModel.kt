package app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.User
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Perfil del usuario con sesión, para la vista de perfil sobre la pantalla principal. */
class ProfileViewModel(private val authRepository: AuthRepository) : ViewModel() {
    val currentUser: StateFlow<User?> = authRepository.getCurrentUser()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
