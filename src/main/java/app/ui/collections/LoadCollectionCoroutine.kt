package app.ui.collections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Reloads only when the collection changes or nothing has been loaded yet.
fun CollectionViewModel2.loadCollection(collectionId: String) {
    // A different id always reloads; the same id reloads only while the order list is empty.
    if (loadedCollectionId != collectionId || responsesState.value.isEmpty()) {
        loadedCollectionId = collectionId
        // Cancelling first keeps a slower earlier load from overwriting results for the new id.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadResponses(collectionId)
        }
    }
}
