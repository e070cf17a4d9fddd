package com.elveno.app.data.local.entity

/**
 * Un pedido con sus ítems.
 */
data class CollectionResponseWithItemsEntity(
    val response: CollectionResponseEntity,
    val items: List<CollectionResponseItemEntity>
)
