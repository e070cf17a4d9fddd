/*
 * Holds the state of the custom-category screen. The signed-in user is turned into a live list of
 * that user's categories. Flags for saving, deleting, errors, the edit dialog and the selected
 * category are exposed as read-only flows. Edits and deletes go to separate suspend functions,
 * launched in viewModelScope with this view model as argument. The update function writes the
 * underscored flows directly, which is why they are public.
 */
package app.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomCategoryViewModel(
    val categoryRepository: CustomCategoryRepository,
    val authRepository: AuthRepository
) : ViewModel() {
    
    val _saving = MutableStateFlow(false)
    /**
     * Read-only view of _saving, which UpdateCategoryCoroutine raises while an update runs.
     */
    val restart: StateFlow<Boolean> = _saving.asStateFlow()
    
    val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    
    val _deleting = MutableStateFlow(false)
    val start: StateFlow<Boolean> = _deleting.asStateFlow()
    
    // Dialog-related state for creating/editing categories
    val _dialogOpen = MutableStateFlow(false)
    val dialogOpen: StateFlow<Boolean> = _dialogOpen.asStateFlow()
    
    val _selected = MutableStateFlow<CustomCategory?>(null)
    val selected: StateFlow<CustomCategory?> = _selected.asStateFlow()
    
    /**
     * distinctUntilChanged stops equal user emissions from restarting the category watch below.
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves. The value is null until the first emission.
     */
    val currentUser = authRepository.getCurrentUser()
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    
    /**
     * flatMapLatest cancels the previous user's watch whenever the user changes. A null user or
     * null id yields an empty list, which is also the initial value. The annotation makes every
     * caller of this property opt in.
     */
    @ExperimentalCoroutinesApi
    val listObject: StateFlow<List<CustomCategory>> = currentUser
        .flatMapLatest { user ->
            if (user?.id != null) {
                categoryRepository.watchCategories(user.id)
            } else {
                kotlinx.coroutines.flow.flowOf(emptyList())
            }
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** Edita la categoría seleccionada (ver UpdateCategoryCoroutine). */
    fun updateCategory(name: String, description: String, icon: String, color: String) {
        // Launched in viewModelScope, so an unfinished update is cancelled when the view model is
        // cleared.
        viewModelScope.launch { UpdateCategoryCoroutine(this@CustomCategoryViewModel, name, description, icon, color) }
    }

    fun deleteCategory(categoryId: String) { viewModelScope.launch { deleteCategoryCoroutine(this@CustomCategoryViewModel, categoryId) } }
}
