/*
 * Converts a stock_movements row to a StockMovement. The stored type name is parsed back into the
 * enum, and the timestamp is turned into local time.
 */
package com.elveno.app.data.local.entity

import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementType

/**
 * Fila de stock_movements; movementType es el nombre de StockMovementType.
 */
data class StockMovementEntity(
    val id: String,
    val productId: String,
    val movementType: String,
    val quantity: Int,
    val reason: String,
    val description: String?,
    val referenceId: String?,
    val unitCost: Double?,
    val previousStock: Int,
    val newStock: Int,
    val userId: String?,
    val timestamp: Long,
    val notes: String?
)

/**
 * StockMovementType.valueOf throws IllegalArgumentException unless movementType matches a constant
 * name exactly, case included.
 */
fun StockMovementEntity.toDomain(): StockMovement = StockMovement(
    id, productId, StockMovementType.valueOf(movementType), quantity, reason, description, referenceId, unitCost,
    previousStock, newStock, userId, timestamp.toLocalDateTime(), notes
)
