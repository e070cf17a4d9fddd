/*
 * Holds the collections screen's state: the current chat and user ids, an observing job handle and
 * a list flow. Deleting a collection runs the repository call on viewModelScope.
 */
package app.ui.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.ChatRepository
import com.elveno.app.domain.repository.CollectionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CollectionsViewModel(
    val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    val collectionRepository: CollectionRepository
) : ViewModel() {

    var currentChatId: String? = null
    var currentUserId: String? = null

    var observeJob: Job? = null

    /**
     * The getter below returns this same mutable instance, so outside code can also replace the
     * list.
     */
    private val collectionsState = MutableStateFlow<List<Any?>>(emptyList())
    // The chat collector (StateUpdateCollector kind 2) writes the messages here
    val collections: MutableStateFlow<List<Any?>> get() = collectionsState

    /**
     * Returns at once. The deletion runs later and is cancelled if the view model is cleared.
     */
    fun deleteCollection(collectionId: String) { viewModelScope.launch { collectionRepository.deleteCollection(collectionId) } }
}
