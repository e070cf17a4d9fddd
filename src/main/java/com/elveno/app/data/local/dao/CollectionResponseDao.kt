package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import com.elveno.app.data.local.entity.CollectionResponseWithItemsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Responses belong to a collection and carry their own items, keyed by responseId and productId.
 */
interface CollectionResponseDao {
    fun observeResponses(collectionId: String): Flow<List<CollectionResponseWithItemsEntity>>

    suspend fun getResponseById(id: String): CollectionResponseEntity?

    suspend fun getItemsByResponse(responseId: String): List<CollectionResponseItemEntity>

    suspend fun insertResponseItems(items: List<CollectionResponseItemEntity>)

    suspend fun deleteResponseItems(responseId: String)

    /**
     * Stores a response together with its items in one call.
     */
    suspend fun insertResponseWithItems(response: CollectionResponseEntity, items: List<CollectionResponseItemEntity>)

    suspend fun deleteResponsesByCollection(collectionId: String)
    
    suspend fun deleteAllResponses()

    /**
     * Status is stored as the OrderStatus name; the row is marked as pending sync.
     */
    suspend fun updateResponseStatus(id: String, status: String, updatedAt: Long)

    suspend fun deleteResponseItem(responseId: String, productId: String)

    suspend fun updateResponseItemQuantity(responseId: String, productId: String, quantity: Long)

    /**
     * Replaces the stored items of one response with the given list.
     */
    suspend fun updateResponseItems(responseId: String, items: ArrayList<CollectionResponseItemEntity>)
}
