/*
 * Declares storage for responses to a collection: a Flow lists them per collection, while single
 * responses are fetched, added or replaced, or have only their OrderStatus changed, by id.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderStatus
import kotlinx.coroutines.flow.Flow

interface CollectionResponseRepository {
    fun getResponses(collectionId: String): Flow<List<CollectionResponse>>
    suspend fun getResponseById(responseId: String): CollectionResponse?
    suspend fun addResponse(response: CollectionResponse)
    suspend fun updateResponse(response: CollectionResponse)
    suspend fun updateStatus(responseId: String, status: OrderStatus)
}
