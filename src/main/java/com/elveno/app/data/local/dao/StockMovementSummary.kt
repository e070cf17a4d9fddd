package com.elveno.app.data.local.dao

/**
 * Totales de movimientos de un producto, como los calcula StockMovementDaoImpl.
 */
data class StockMovementSummary(
    val movementCount: Int,
    val totalIn: Int,
    val totalOut: Int,
    val totalValueIn: Double,
    val totalValueOut: Double
)
