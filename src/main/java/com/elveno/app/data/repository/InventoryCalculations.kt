/*
 * Pure helpers that derive values from domain objects without touching storage. withComputedStock
 * fills in the stock before and after a movement: with stock 10, an OUT of 3 records previous 10
 * and new 7, and nothing keeps the result from going below zero. stockAdjustment builds the
 * movement that reaches a target quantity, so stock 10 set to 4 becomes an OUT of 6 and an
 * unchanged quantity becomes an IN of 0. The summary and category functions aggregate lists.
 */
package com.elveno.app.data.repository

import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementSummary
import com.elveno.app.domain.model.StockMovementType
import com.elveno.app.domain.repository.CategoryStats
import java.util.UUID

// Cálculos de inventario compartidos por el repositorio local y el de Firestore.

/** El movimiento con id y con el stock anterior y el resultante a partir del stock actual. */
fun StockMovement.withComputedStock(currentStock: Int): StockMovement = copy(
    id = id.ifBlank { UUID.randomUUID().toString() },
    previousStock = currentStock,
    newStock = if (movementType == StockMovementType.IN) currentStock + quantity else currentStock - quantity
)

/** Fechas ISO (día o fecha y hora); una fecha nula deja abierto ese extremo, el fin incluye su día. */
fun stockMovementSummary(productId: String, movements: List<StockMovement>, startDate: String?, endDate: String?): StockMovementSummary {
    // Bounds compare ISO strings lexicographically; the end bound truncates each timestamp to its
    // own length, so a date-only end in YYYY-MM-DD form keeps every movement of that day, and a
    // date-only start includes its whole day because a longer string sorts after its prefix.
    val inRange = movements.filter { m ->
        val ts = m.timestamp.toString()
        (startDate == null || ts >= startDate) && (endDate == null || ts.take(endDate.length) <= endDate)
    }
    // Every movement that is not IN counts as outgoing.
    val (ins, outs) = inRange.partition { it.movementType == StockMovementType.IN }
    // A null unitCost adds no value, but its quantity still counts; lastMovementDate is null when
    // no movement is in range.
    return StockMovementSummary(
        productId = productId,
        totalIn = ins.sumOf { it.quantity },
        totalOut = outs.sumOf { it.quantity },
        totalValueIn = ins.sumOf { it.quantity * (it.unitCost ?: 0.0) },
        totalValueOut = outs.sumOf { it.quantity * (it.unitCost ?: 0.0) },
        lastMovementDate = inRange.maxOfOrNull { it.timestamp },
        movementCount = inRange.size
    )
}

/**
 * Per category id, totalValue is purchase price times stock and totalSaleValue is sale price times
 * stock, summed over that category's products.
 */
fun categoryStatistics(products: List<Product>): Map<String, CategoryStats> =
    products.groupBy { it.customCategoryId }.mapValues { (categoryId, list) ->
        CategoryStats(
            categoryId = categoryId,
            productCount = list.size,
            totalStock = list.sumOf { it.stockQuantity },
            totalValue = list.sumOf { it.purchasePrice * it.stockQuantity },
            totalSaleValue = list.sumOf { it.salePrice * it.stockQuantity },
            lowStockCount = list.count { it.hasLowStock() }
        )
    }

/** Movimiento que lleva el stock del producto a [newQuantity]: entrada si sube, salida si baja. */
fun stockAdjustment(product: Product, newQuantity: Int, reason: String, description: String?, userId: String?) =
    (newQuantity - product.stockQuantity).let { difference ->
        StockMovement(
            productId = product.id, quantity = kotlin.math.abs(difference), reason = reason, description = description,
            userId = userId, movementType = if (difference >= 0) StockMovementType.IN else StockMovementType.OUT
        )
    }
