package app.ui.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.ChatRepository
import com.elveno.app.domain.repository.CollectionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class CollectionsViewModel(
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    private val collectionRepository: CollectionRepository
) : ViewModel() {

    private var currentChatId: String? = null
    private var currentUserId: String? = null

    private var observeJob: Job? = null

    /**
     * Backing state that starts empty; the public flow below re-exposes it and never changes its
     * values.
     */
    private val collectionsState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Stays active for one second after the last collector leaves, so a quick resubscribe (such as
     * a configuration change) keeps the current list, and it restarts from empty only after that.
     */
    val collections: StateFlow<List<Any>> = collectionsState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), emptyList())


}
