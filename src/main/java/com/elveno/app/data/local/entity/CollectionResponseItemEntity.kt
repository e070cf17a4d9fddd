package com.elveno.app.data.local.entity

/**
 * Fila de collection_response_items, clave (responseId, productId).
 */
data class CollectionResponseItemEntity(
    val responseId: String,
    val productId: String,
    val quantity: Int,
    val rating: Int?,
    val notes: String?,
    val customization: String?
)
