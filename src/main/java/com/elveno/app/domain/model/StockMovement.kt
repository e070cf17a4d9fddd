package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Movimiento de stock de un producto (tabla stock_movements).
 */
data class StockMovement(
    val id: String = "",
    val productId: String = "",
    val movementType: StockMovementType = StockMovementType.IN,
    val quantity: Int = 0,
    val reason: String = "",
    val description: String? = null,
    val referenceId: String? = null,
    val unitCost: Double? = null,
    val previousStock: Int = 0,
    val newStock: Int = 0,
    val userId: String? = null,
    val timestamp: LocalDateTime = localNow(),
    val notes: String? = null
)
