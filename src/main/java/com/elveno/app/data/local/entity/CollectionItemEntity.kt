package com.elveno.app.data.local.entity

/**
 * Fila de collection_items; localId es autoincremental (0 al insertar).
 */
data class CollectionItemEntity(
    val localId: Long = 0,
    val collectionId: String,
    val productId: String,
    val notes: String?,
    val displayOrder: Int,
    val isFeatured: Boolean,
    val specialPrice: Double?
)
