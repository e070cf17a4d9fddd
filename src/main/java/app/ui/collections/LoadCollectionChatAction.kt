/*
 * Loads one collection's chat into the view model. It finds the collection and stores its first
 * associated customer id as currentUserId. It then streams that chat's messages into
 * viewModel.collections.
 */
package app.ui.collections

import kotlinx.coroutines.flow.distinctUntilChanged
import com.elveno.app.domain.model.ChatMessage
import com.elveno.app.domain.model.Collection
import kotlinx.coroutines.flow.Flow

class LoadCollectionChatAction(
    private val viewModel: CollectionsViewModel,
    private val collectionId: String
) {
    suspend operator fun invoke() {
        // Obtener la colección para conseguir el customerId
        val collection: Collection? = try {
            viewModel.collectionRepository.getById(collectionId)
        } catch (e: Exception) {
            null
        }
        
        viewModel.currentUserId = collection?.associatedCustomerIds?.firstOrNull()
        val currentUserId = viewModel.currentUserId

        val messages: Flow<List<ChatMessage>> = viewModel.chatRepository.getMessages(currentUserId ?: "", collectionId)
        // Lo que hace StateUpdateCollector kind 2: la lista va a viewModel.collections
        messages.distinctUntilChanged().collect { viewModel.collections.value = it }
    }
}
