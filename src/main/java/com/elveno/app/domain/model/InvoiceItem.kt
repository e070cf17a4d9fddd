package com.elveno.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Línea de una factura.
 */
@Serializable
data class InvoiceItem(
    val productName: String = "",
    val description: String = "",
    val pricePerUnit: Double = 0.0,
    val quantity: Int = 1,
    val discount: Double = 0.0,
    val productId: String? = null,
    val sku: String? = null,
    val notes: String? = null
) {
    val unitPrice: Double get() = pricePerUnit
    val total: Double get() = pricePerUnit * quantity - discount
}
