package app.ui.collections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Función auxiliar para cargar y mostrar el detalle de una respuesta
 */
private fun CollectionViewModel.launchResponseDetail(responseId: String) {
    // Tied to the view model's lifetime, so loading is cancelled when the view model is cleared.
    viewModelScope.launch { LoadCollectionResponseAction(this@launchResponseDetail, responseId) }
}
