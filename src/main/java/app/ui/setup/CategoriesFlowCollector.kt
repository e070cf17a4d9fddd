/*
 * Watches the signed-in user and, for each non-null user id the auth flow emits, reads that user's
 * active categories once. If any exist, the exposed UI state is flagged with an error message
 * carrying the count, which tells the user categories are already set up.
 */
package app.ui.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * ViewModel de la configuración inicial de categorías
 */
class InitialCategorySetupViewModel(
    private val categoryRepository: CustomCategoryRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(InitialCategorySetupUiState())
    val uiState: StateFlow<InitialCategorySetupUiState> = _uiState.asStateFlow()

    /**
     * The check runs as soon as the ViewModel is built, so the UI does not need to trigger it.
     */
    init {
        checkExistingCategories()
    }

    /**
     * Verifica si ya existen categorías del usuario actual
     */
    private fun checkExistingCategories() {
        viewModelScope.launch {
            // collect stays active in viewModelScope, so a later user id repeats the check, and
            // null ids are skipped.
            authRepository.getCurrentUserId().collect { userId ->
                userId?.let { appUserId ->
                    try {
                        // first() takes only the current list and does not follow later changes;
                        // three active categories give a message showing 3.
                        val existing = categoryRepository.getActiveCategoriesByUser(appUserId).first()
                        if (existing.isNotEmpty()) {
                            // Ya hay categorías, mostrar aviso
                            _uiState.value = _uiState.value.copy(
                                hasError = true,
                                errorMessage = "Ya tienes ${existing.size} categorías configuradas. Puedes gestionarlas desde Ajustes."
                            )
                        }
                    } catch (e: Exception) {
                        // Si la consulta falla, el estado no cambia
                    }
                }
            }
        }
    }
}
