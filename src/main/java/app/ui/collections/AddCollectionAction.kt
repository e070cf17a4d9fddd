package app.ui.collections

import com.elveno.app.domain.model.Collection

/**
 * Responsabilidad: Ejecutar la acción de agregar una nueva colección.
 * Verifica el límite de colecciones, actualiza la plantilla de los clientes asociados
 * y persiste la colección en el repositorio.
 */
internal class AddCollectionAction(
    private val viewModel: CollectionViewModel,
    private val collection: Collection
) {
    suspend operator fun invoke() {
        try {
            // The limit is checked before any write, so a rejected add leaves customer templates
            // and the repository untouched.
            val usageResult = viewModel.usageLimitsService.checkCollectionLimit()
            if (!usageResult.canAdd) {
                throw Exception(usageResult.message ?: "Has alcanzado el límite de colecciones permitidas.")
            }

            if (collection.associatedCustomerIds.isNotEmpty()) {
                // Each associated customer's template is set before the collection is stored.
                collection.associatedCustomerIds.forEach { customerId ->
                    viewModel.collectionRepository.updateTemplateForCustomer(customerId, collection.webTemplate)
                }
            }
            viewModel.collectionRepository.addCollection(collection)
        } catch (e: Exception) {
            viewModel.crashlyticsHelper.recordException(e)
            viewModel.crashlyticsHelper.log("Error agregando colección: ${collection.name}")
            // Rethrowing after logging lets the caller still see the failure.
            throw e
        }
    }
}
