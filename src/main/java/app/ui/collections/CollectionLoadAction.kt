package app.ui.collections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CollectionLoadAction(private val viewModel: CollectionsViewModel, private val collectionId: String) {
    operator fun invoke() {
        // No relanza la carga si ya hay un job activo para la misma colección
        val observedJob = viewModel.observeJob
        // Reloads only when the collection changes or the previous job has finished or been
        // cancelled.
        if (viewModel.currentChatId == collectionId && observedJob != null && observedJob.isActive) {
            return
        }
        viewModel.currentChatId = collectionId
        // Cancels the old job before launching, so at most one load runs at a time.
        viewModel.observeJob?.cancel()
        viewModel.observeJob = viewModel.viewModelScope.launch { LoadCollectionChatAction(viewModel, collectionId).invoke() }
    }
}
