package com.elveno.app.data.local.entity

/**
 * Una colección con sus ítems.
 */
data class CollectionWithItemsEntity(
    val collection: CollectionEntity,
    val items: List<CollectionItemEntity>
)
