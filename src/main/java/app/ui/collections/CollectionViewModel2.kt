package app.ui.collections

import androidx.lifecycle.ViewModel
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.repository.CollectionResponseRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the order list, loading flag and error message as mutable flows exposed read-only.
 */
class CollectionViewModel2(
    val repository: CollectionResponseRepository
) : ViewModel() {
    var loadedCollectionId: String? = null
    /**
     * Starts empty, so observers see an empty list before anything is assigned.
     */
    val responsesState = MutableStateFlow<List<CollectionResponse>>(emptyList())
    val responses = responsesState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    /**
     * Null means no error to show.
     */
    val errorState = MutableStateFlow<String?>(null)
    val error = errorState.asStateFlow()
    var loadJob: Job? = null

    /** Pedidos (respuestas) de la colección; sigue al repositorio hasta que se cancele loadJob. */
    suspend fun loadResponses(collectionId: String) {
        loadingState.value = true
        errorState.value = null
        try {
            repository.getResponses(collectionId).collect { responsesState.value = it; loadingState.value = false }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            errorState.value = "Error al cargar pedidos: ${e.message}"
            loadingState.value = false
        }
    }
}
