package app.ui.sales

import kotlinx.serialization.Serializable

/**
 * Serializable so it can be stored inside a JSON draft.
 */
@Serializable
data class SaleItemData(
    @JvmField
    val productId: String,
    @JvmField
    val productName: String,
    @JvmField
    val quantity: Int,
    @JvmField
    val unitPrice: Double
)
