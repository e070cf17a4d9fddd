package com.elveno.app.domain.model

/**
 * Producto pedido dentro de una respuesta de colección.
 */
data class OrderItem(
    val quantity: Int = 0,
    val rating: Int? = null,
    val notes: String? = null,
    val customization: String? = null
)
