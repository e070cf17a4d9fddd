package com.elveno.app.data.local.entity

/**
 * Fila de collections; associatedCustomerIds es texto con los ids de clientes.
 */
data class CollectionEntity(
    val id: String,
    val userId: String,
    val name: String,
    val description: String?,
    val associatedCustomerIds: String,
    val createdAt: Long,
    val updatedAt: Long,
    val status: String,
    val color: String?,
    val enableChat: Boolean,
    val webTemplate: String
)
