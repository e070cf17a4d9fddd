package app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.CloudSyncRepository
import com.elveno.app.domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Avance de la restauración de datos de la nube (progreso 0..100). */
data class RestorationState(
    val progress: Int = 0,
    val message: String = "Preparando restauración...",
    val isComplete: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null
)

/**
 * Tras iniciar sesión trae los datos del usuario desde la nube a la base local.
 */
class DataRestorationViewModel(
    private val cloudSyncRepository: CloudSyncRepository,
    private val authRepository: AuthRepository
) : ViewModel() {
    private val _state = MutableStateFlow(RestorationState())
    val state: StateFlow<RestorationState> = _state.asStateFlow()

    init {
        restoreData()
    }

    fun restoreData() {
        _state.value = RestorationState()
        viewModelScope.launch {
            val userId = authRepository.getCurrentUserId().first()
            val result = if (userId == null) Result.failure(IllegalStateException("No hay una sesión iniciada"))
            else cloudSyncRepository.syncFromCloud(userId) { progress, message ->
                _state.update { it.copy(progress = progress, message = message) }
            }
            _state.update {
                result.fold(
                    { _ -> it.copy(progress = 100, message = "Datos restaurados", isComplete = true) },
                    { e -> it.copy(isComplete = true, hasError = true, errorMessage = "Error al restaurar los datos: ${e.message}") }
                )
            }
        }
    }
}
