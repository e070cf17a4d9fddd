package app.ui.calculators

import com.elveno.app.domain.model.Product

/**
 * daysUntilOutOfStock is a Double, so it can hold fractional days.
 */
data class ProductStockEstimate(
    val product: Product,
    val totalSold: Int,
    val dailyAverage: Double, // Promedio diario de ventas
    val daysUntilOutOfStock: Double // Días estimados hasta agotarse
)
