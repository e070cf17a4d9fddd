package app.ui.collections

import com.elveno.app.domain.model.Collection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Función para sincronizar cambios en el template con todos los clientes asociados
 */
internal suspend fun CoroutineScope.syncCollectionTemplates(
    collection: Collection,
    viewModel: CollectionManagementViewModel
) {

    // Token generation for every customer runs in child coroutines, concurrently with the template
    // comparison and updates below.
    collection.associatedCustomerIds.forEach { customerId ->
        launch { viewModel.fetchPortalToken(customerId) }
    }
    // Verificar si el webTemplate realmente cambió
    val existingCollection = viewModel.collectionRepository.getById(collection.id)
    // The comparison must read the stored copy before updateCollection overwrites it, or it would
    // always see no change. A collection not yet stored counts as unchanged.
    val templateWasChanged = existingCollection != null &&
        existingCollection.webTemplate != collection.webTemplate

    // Solo actualizar clientes si el template realmente cambió
    if (templateWasChanged && collection.associatedCustomerIds.isNotEmpty()) {
        // Customers are updated one at a time, in list order.
        collection.associatedCustomerIds.forEach { customerId ->
            viewModel.collectionRepository.updateTemplateForCustomer(
                customerId,
                collection.webTemplate
            )
        }
    }

    // Actualizar la colección principal
    viewModel.collectionRepository.updateCollection(collection)
}
