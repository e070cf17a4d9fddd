/*
 * Keeps order responses in Firestore and mirrors them into Room, so reads still work when the
 * cloud stream fails. Reads stream from the cloud and cache each emitted list locally; if that
 * stream throws, the flow switches to observing the Room rows for the collection. Writes try the
 * cloud first and then always save locally, setting needsSync on the local row exactly when the
 * cloud call failed.
 */
package com.elveno.app.data.repository

import app.sync.FirestoreCollectionResponseRepository
import com.elveno.app.data.local.dao.CollectionResponseDao
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.CollectionResponseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Pedidos de Firestore guardados también en Room; sin nube se leen los guardados. Un cambio que no
 * llega a la nube queda marcado needsSync.
 */
class CollectionResponseRepositoryImpl(
    private val firestoreCollectionRepo: FirestoreCollectionResponseRepository,
    private val localDao: CollectionResponseDao
) : CollectionResponseRepository {

    /**
     * Writes the response row and its item rows through one DAO call; needsSync is stored on the
     * response row only.
     */
    private suspend fun saveLocal(response: CollectionResponse, needsSync: Boolean) =
        localDao.insertResponseWithItems(response.toEntity(needsSync), response.itemEntities())

    /**
     * Because catch sits after onEach, a failure while caching a list also switches the flow to
     * the local rows; after the switch only Room changes are emitted.
     */
    override fun getResponses(collectionId: String): Flow<List<CollectionResponse>> =
        firestoreCollectionRepo.getResponses(collectionId)
            .onEach { list -> list.forEach { saveLocal(it, false) } }
            .catch { emitAll(localDao.observeResponses(collectionId).map { list -> list.map { it.toDomain() } }) }

    /**
     * Room wins when it has the row, and the cloud is asked only on a local miss; that cloud
     * result is returned but not cached.
     */
    override suspend fun getResponseById(responseId: String): CollectionResponse? =
        localDao.getResponseById(responseId)?.toDomain(localDao.getItemsByResponse(responseId))
            ?: firestoreCollectionRepo.getResponseById(responseId)

    override suspend fun addResponse(response: CollectionResponse) {
        // runCatching turns any cloud failure into synced = false instead of propagating it, so
        // the local save below always runs.
        val synced = runCatching { firestoreCollectionRepo.addResponse(response) }.isSuccess
        saveLocal(response, !synced)
    }

    override suspend fun updateResponse(response: CollectionResponse) {
        val synced = runCatching { firestoreCollectionRepo.updateResponse(response) }.isSuccess
        // Only the local row gets updatedAt set to now; the cloud write above received the
        // response exactly as passed.
        saveLocal(response.copy(updatedAt = localNow()), !synced)
    }

    override suspend fun updateStatus(responseId: String, status: OrderStatus) {
        // The local status changes first, so it holds even when the cloud call fails.
        localDao.updateResponseStatus(responseId, status.name, localNow().toEpochMillis())
        val synced = runCatching { firestoreCollectionRepo.updateStatus(responseId, status) }.isSuccess
        // On cloud failure the row is read back and saved again with needsSync true; if no local
        // row exists, nothing is flagged.
        if (!synced) {
            localDao.getResponseById(responseId)?.toDomain(localDao.getItemsByResponse(responseId))
                ?.let { saveLocal(it, true) }
        }
    }
}
