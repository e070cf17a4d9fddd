package com.elveno.app.domain.model

/**
 * Modelo para las estadísticas de una colección
 */
data class CollectionStats(
    val totalProducts: Int,
    val totalValue: Double,
    val averagePrice: Double,
    val categoriesCount: Int,
    val featuredProductsCount: Int,
    val productsWithSpecialPrice: Int,
    val lowStockProductsCount: Int
)
