/*
 * Pairs a Product with its sales totals and derives per-transaction averages, each returning 0.0
 * when transactionCount is zero.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Product

/**
 * Estadísticas de ventas por producto
 */
data class ProductSalesStats(
    val product: Product,
    val totalSold: Int,
    val totalSalesValue: Double,
    val transactionCount: Int,
    val lastSaleDate: String?
) {
    val averageTransactionValue: Double get() = 
        if (transactionCount > 0) totalSalesValue / transactionCount else 0.0
    
    /**
     * Example: 12 units sold over 4 transactions gives 3.0.
     */
    val averageUnitsPerSale: Double get() = 
        if (transactionCount > 0) totalSold.toDouble() / transactionCount else 0.0
}
