/*
 * Keeps the signed-in user's collections in Room and mirrors writes to Firestore. Reads come from
 * Room only, and getCollections switches to the new user's rows whenever the current user id
 * changes. Writes update Room first and then the Firestore document. A failed cloud write
 * therefore throws after the local change is already saved.
 */
package com.elveno.app.data.repository

import app.sync.toDocument
import com.elveno.app.data.local.dao.CollectionDao
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Colecciones del usuario con sesión en Room, con copia en users/{uid}/collections.
 */
class CollectionRepositoryImpl(
    private val collectionDao: CollectionDao,
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthRepository,
    private val inventoryRepository: InventoryRepository
) : CollectionRepository {

    /**
     * Takes only the first user emitted and throws IllegalStateException when it is null, so every
     * suspend method here needs a signed-in user.
     */
    private suspend fun userId() = authRepository.getCurrentUser().first()?.id ?: throw IllegalStateException("Usuario no autenticado")

    /**
     * flatMapLatest drops the previous user's query when the id changes. While no one is signed
     * in, it emits one empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getCollections(): Flow<List<Collection>> = authRepository.getCurrentUserId().flatMapLatest { userId ->
        if (userId == null) flowOf(emptyList())
        else collectionDao.getCollectionFlow(userId).map { list -> list.map { it.toDomain() } }
    }

    override suspend fun getById(id: String): Collection? = collectionDao.getCollectionById(id, userId())?.toDomain()

    override suspend fun addCollection(collection: Collection) = updateCollection(collection)

    override suspend fun updateCollection(collection: Collection) {
        val userId = userId()
        // The collection row and its item rows go to the DAO together in a single call.
        collectionDao.updateCollectionWithItems(collection.toEntity(userId), collection.itemEntities())
        firestore.collection("users/$userId/collections").document(collection.id).set(collection.toDocument(userId)).await()
    }

    override suspend fun deleteCollection(id: String) {
        collectionDao.deleteCollection(id)
        firestore.collection("users/${userId()}/collections").document(id).delete().await()
    }

    /** Todas las colecciones del cliente pasan a la plantilla. */
    override suspend fun updateTemplateForCustomer(customerId: String, template: CollectionWebTemplate) =
        collectionDao.updateTemplateForCustomer(customerId, template.name, localNow().toEpochMillis())
}
