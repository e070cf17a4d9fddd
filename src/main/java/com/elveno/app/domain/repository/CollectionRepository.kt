/*
 * Contract for storing collections: one live list stream, plus suspend lookups and writes, and a
 * portal template update keyed by customer.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionWebTemplate
import kotlinx.coroutines.flow.Flow

interface CollectionRepository {
    fun getCollections(): Flow<List<Collection>>
    /**
     * Returns null when no collection has that id.
     */
    suspend fun getById(id: String): Collection?
    suspend fun addCollection(collection: Collection)
    suspend fun updateCollection(collection: Collection)
    suspend fun deleteCollection(id: String)
    /** Plantilla web del portal de un cliente. */
    suspend fun updateTemplateForCustomer(customerId: String, template: CollectionWebTemplate)
}
