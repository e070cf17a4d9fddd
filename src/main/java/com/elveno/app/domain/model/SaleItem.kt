/*
 * Serializable sale line whose total is derived on each read and never stored.
 */
package com.elveno.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Línea de una venta.
 */
@Serializable
data class SaleItem(
    val productId: String = "",
    val productName: String = "",
    val quantity: Int = 0,
    val unitPrice: Double = 0.0
) {
    /**
     * Example: quantity 3 and unitPrice 2.5 give 7.5.
     */
    val lineTotal: Double get() = unitPrice * quantity
}
