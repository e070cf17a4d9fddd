package app.ui.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.DistinctResponsesFlow
import com.elveno.app.domain.model.User
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InitialSetupViewModel2(
    val categoryRepository: CustomCategoryRepository,
    val uiPreferencesStore: UiPreferencesStore,
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Starts with empty text and false flags until the setup events job updates it.
     */
    private val mutableUiState = MutableStateFlow(InitialCategorySetupUiState("", false, false, "", false))
    val uiState: StateFlow<InitialCategorySetupUiState> = mutableUiState.asStateFlow()

    private val mutableCustomers = MutableStateFlow<List<Customer>>(emptyList())
    val customers: StateFlow<List<Customer>> = mutableCustomers.asStateFlow()

    /**
     * Drops repeated auth responses before sharing; WhileSubscribed(5000) keeps the upstream alive
     * five seconds after the last collector leaves, surviving brief configuration changes.
     */
    val currentUserState: StateFlow<User?> = DistinctResponsesFlow(authRepository.getCurrentUser(), 12)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        // Tied to viewModelScope, so event collection stops when the ViewModel is cleared.
        viewModelScope.launch { CollectSetupEventsJob(this@InitialSetupViewModel2)() }
    }
}
