package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Collection rows and their items are reached by the collection id; items are also keyed by itemId
 * within a collection.
 */
interface CollectionDao {
    suspend fun getCollectionsByCustomer(customerId: String): List<CollectionEntity>

    suspend fun getCollectionById(id: String): CollectionEntity?

    suspend fun getItemsByCollection(collectionId: String): List<CollectionItemEntity>

    /**
     * Emits null while no collection with this id exists, and emits again whenever the rows behind
     * it change.
     */
    fun getCollectionWithItems(id: String): Flow<CollectionWithItemsWithTotal?>

    suspend fun insertCollection(collection: CollectionEntity)
    suspend fun insertItems(items: List<CollectionItemEntity>)

    suspend fun updateItemQuantity(collectionId: String, itemId: String, quantity: Long)

    suspend fun deleteItem(collectionId: String, itemId: String)

    suspend fun deleteCollection(id: String)

    /**
     * Writes the collection and its items together, so the items are never stored without their
     * parent.
     */
    suspend fun insertCollectionWithItems(collection: CollectionEntity, items: List<CollectionItemEntity>)

    suspend fun deleteItemsByCollection(collectionId: String)

    suspend fun insertCollections(collections: List<CollectionEntity>)

    suspend fun deleteAllCollections()
}
