package com.elveno.app.domain.model

/**
 * âœ… Modelo de dominio para producto mÃ¡s vendido
 */
data class TopProduct(
    val productId: String,
    val name: String,
    val totalQuantitySold: Int,
    val totalSalesAmount: Double
)
