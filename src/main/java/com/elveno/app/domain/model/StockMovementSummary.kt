package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Datos agregados de movimientos de stock para un producto.
 */
data class StockMovementSummary(
    val productId: String,
    val totalIn: Int,
    val totalOut: Int,
    val netMovement: Int = totalIn - totalOut,
    val totalValueIn: Double,
    val totalValueOut: Double,
    val lastMovementDate: LocalDateTime?,
    val movementCount: Int
) {
    /**
     * Calcula el valor neto del movimiento (restando valor de salidas al de entradas).
     */
    val netValue: Double get() = totalValueIn - totalValueOut

    /**
     * Calcula la rotación de inventario con un promedio de stock.
     * Si [averageStock] no es positivo, la rotación es 0.
     */
    fun getInventoryTurnover(averageStock: Double): Double =
        if (averageStock > 0.0) totalOut / averageStock else 0.0
}
