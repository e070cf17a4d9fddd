/*
 * Holds per-category stock totals and derives two percentages from them, each returning 0.0 when
 * its divisor is zero.
 */
package com.elveno.app.domain.repository

/**
 * Estadísticas por categoría
 */
data class CategoryStats(
    val categoryId: String,
    val productCount: Int,
    val totalStock: Int,
    val totalValue: Double,
    val totalSaleValue: Double,
    val lowStockCount: Int
) {
    /**
     * Computed relative to totalValue: a totalValue of 200 and a totalSaleValue of 250 give 25.0.
     */
    val averageMargin: Double get() = if (totalValue > 0) {
        ((totalSaleValue - totalValue) / totalValue) * 100
    } else 0.0
    
    val lowStockPercentage: Double get() = if (productCount > 0) {
        (lowStockCount.toDouble() / productCount) * 100
    } else 0.0
}
