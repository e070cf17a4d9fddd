/*
 * Drives the category step of the initial setup. Text input and error flags live in uiState, and
 * parsed category previews live in categoryPreviews. It also exposes the current user and the
 * active categories a signed-in user already has. On creation it launches CollectSetupEventsJob in
 * viewModelScope. updateCategoriesInput is the write path: it clears any error and rebuilds the
 * previews from the text.
 */
package app.ui.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.User
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InitialSetupViewModel2(
    val categoryRepository: CustomCategoryRepository,
    val uiPreferencesStore: UiPreferencesStore,
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Other code in the module writes these internal mutable flows, while the UI observes only the
     * read-only views.
     */
    internal val mutableUiState = MutableStateFlow(InitialCategorySetupUiState("", false, false, "", false))
    val uiState: StateFlow<InitialCategorySetupUiState> = mutableUiState.asStateFlow()

    // Vista previa de las categorías escritas
    internal val mutableCategoryPreviews = MutableStateFlow<List<CategoryPreview>>(emptyList())
    val categoryPreviews: StateFlow<List<CategoryPreview>> = mutableCategoryPreviews.asStateFlow()

    /**
     * Holds null until the repository emits and drops repeated equal users. Sharing stays active
     * for 5000 ms after the last subscriber leaves.
     */
    val currentUserState: StateFlow<User?> = authRepository.getCurrentUser().distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Categorías activas que el usuario con sesión ya tenía al llegar a este paso
    val setupEvents: Flow<List<CustomCategory>> = authRepository.getCurrentUserId().filterNotNull().distinctUntilChanged()
        .map { categoryRepository.getActiveCategoriesByUser(it).first() }

    init {
        // Launched in viewModelScope, so the collection is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { CollectSetupEventsJob.collectSetupEvents(this@InitialSetupViewModel2) }
    }

    // Una categoría por línea o separada por comas, sin repetir nombres
    fun updateCategoriesInput(text: String) {
        // Every edit resets hasError and errorMessage, so an old error disappears as soon as the
        // user types.
        mutableUiState.update { it.copy(categoriesInput = text, hasError = false, errorMessage = "") }
        val default = CustomCategory()
        // For "Food, food\nTaxi, " the split yields Food, food, Taxi and a blank piece. The blank
        // is dropped and the case-insensitive duplicate keeps its first spelling, leaving Food and
        // Taxi, each with the default icon and color.
        mutableCategoryPreviews.value = text.split(',', '\n').map { it.trim() }.filter { it.isNotEmpty() }
            .distinctBy { it.lowercase() }.map { CategoryPreview(it, default.icon, default.color) }
    }
}
