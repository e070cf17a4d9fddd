package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Responses belong to a collection and carry their own items, keyed by responseId and itemId.
 */
interface CollectionResponseDao {
    fun observeResponses(collectionId: String): Flow<List<CollectionResponseWithItems>>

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
     * Status is stored as a number, not as text.
     */
    suspend fun updateResponseStatus(id: String, status: Long)

    suspend fun deleteResponseItem(responseId: String, itemId: String)

    suspend fun updateResponseItemQuantity(responseId: String, itemId: String, quantity: Long)

    /**
     * Replaces the stored items of one response with the given list.
     */
    suspend fun updateResponseItems(responseId: String, items: ArrayList<CollectionResponseItemEntity>)
}
