/*
 * Collection repository that writes first to a local store and then to the cloud, and reads from
 * local first. The Flow returned by getCollections runs SyncCollectionsLambda each time collection
 * starts.
 */
package app.data.sync

import app.sync.CloudDataRepository
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.repository.CollectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * Colecciones locales publicadas en la nube para el portal. La primera lectura con la base local vacía
 * trae las colecciones de la nube.
 */
class CollectionSyncRepository(
    private val localRepository: CollectionRepositoryImpl,
    private val cloudRepository: CloudDataRepository
) : CollectionRepository {
    val local: CollectionRepositoryImpl get() = localRepository
    val remote: CloudDataRepository get() = cloudRepository

    /**
     * onStart runs the sync before the first local emission, on every collection of the Flow.
     */
    override fun getCollections(): Flow<List<Collection>> = local.getCollections().onStart { SyncCollectionsLambda(this@CollectionSyncRepository)() }

    /**
     * A local miss falls back to the cloud, and a cloud error gives null.
     */
    override suspend fun getById(id: String): Collection? = local.getById(id) ?: runCatching { remote.getById(id) }.getOrNull()

    /**
     * The local write happens first. If the cloud call throws, the exception reaches the caller
     * and the local write stays. The update, delete and template methods follow the same order.
     */
    override suspend fun addCollection(collection: Collection) {
        local.addCollection(collection)
        remote.addCollection(collection)
    }

    override suspend fun updateCollection(collection: Collection) {
        local.updateCollection(collection)
        remote.updateCollection(collection)
    }

    override suspend fun deleteCollection(id: String) {
        local.deleteCollection(id)
        remote.deleteCollection(id)
    }

    override suspend fun updateTemplateForCustomer(customerId: String, template: CollectionWebTemplate) {
        local.updateTemplateForCustomer(customerId, template)
        remote.updateTemplateForCustomer(customerId, template)
    }
}
