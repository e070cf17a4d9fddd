/*
 * Declares the storage contract for collections and their items. Reads come as a Flow of a user's
 * collections with items, or as one-shot suspend calls scoped by user. Writes insert, replace or
 * update a collection, its status or a customer's template.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import com.elveno.app.data.local.entity.CollectionWithItemsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Collection rows and their items are reached by the collection id and the owning user.
 */
interface CollectionDao {
    /** Colecciones del usuario con sus ítems, las más recientes primero. */
    fun getCollectionFlow(userId: String): Flow<List<CollectionWithItemsEntity>>
    /**
     * Both the id and the owning userId must match. The result is nullable, so callers must handle
     * a missing collection.
     */
    suspend fun getCollectionById(id: String, userId: String): CollectionWithItemsEntity?
    suspend fun getCollectionCount(userId: String): Int
    suspend fun insertCollection(collection: CollectionEntity)
    suspend fun insertCollections(collections: List<CollectionEntity>)
    suspend fun insertItems(items: List<CollectionItemEntity>)
    suspend fun updateCollectionWithItems(collection: CollectionEntity, items: List<CollectionItemEntity>)
    /**
     * The caller supplies updatedAt; the contract does not take the time itself.
     */
    suspend fun updateCollectionStatus(collectionId: String, status: String, updatedAt: Long)
    suspend fun updateTemplateForCustomer(customerId: String, template: String, updatedAt: Long)
    suspend fun deleteCollection(collectionId: String)
    suspend fun deleteCollectionById(collectionId: String)
    suspend fun deleteCollectionsByUser(userId: String)
    suspend fun deleteItemsByCollection(collectionId: String)
    suspend fun deleteAllCollections()
}
