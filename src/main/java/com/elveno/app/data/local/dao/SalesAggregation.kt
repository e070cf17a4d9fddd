package com.elveno.app.data.local.dao

/**
 * Cantidad y suma de las ventas de un rango.
 */
data class SalesAggregation(
    val count: Int,
    val total: Double
)
