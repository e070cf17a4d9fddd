/*
 * Declares stock-movement storage: Flow reads for all movements or per product, plus one-shot
 * range reads and per-product summaries.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.StockMovementEntity
import kotlinx.coroutines.flow.Flow

interface StockMovementDao {
    fun getAllMovements(): Flow<List<StockMovementEntity>>

    fun getMovementsByProduct(productId: String): Flow<List<StockMovementEntity>>

    suspend fun insertMovement(movement: StockMovementEntity)

    suspend fun insertMovements(movements: List<StockMovementEntity>)

    suspend fun deleteMovement(id: String)
    
    suspend fun deleteAllMovements()
    
    /**
     * Returns a plain List once, unlike the Flow reads above. Use it when a snapshot is enough.
     */
    suspend fun getMovementsInRange(productId: String, startDate: Long, endDate: Long): List<StockMovementEntity>

    /**
     * The summary is nullable, so callers must handle the case where no summary comes back.
     */
    suspend fun getMovementStats(productId: String): StockMovementSummary?

    suspend fun getMovementStatsBetween(productId: String, startTimestamp: Long, endTimestamp: Long): StockMovementSummary?
}
