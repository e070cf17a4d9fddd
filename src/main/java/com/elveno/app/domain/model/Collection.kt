package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

data class Collection(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val items: List<CollectionItem> = emptyList(),
    val associatedCustomerIds: List<String> = emptyList(),
    val customerAccessTokens: Map<String, String> = emptyMap(),  // customerId → accessToken
    val createdAt: LocalDateTime = localNow(),
    val updatedAt: LocalDateTime = localNow(),
    val status: CollectionStatus = CollectionStatus.DRAFT,
    val color: String? = null,
    val enableChat: Boolean = true,  // Enable/disable chat
    val webTemplate: CollectionWebTemplate = CollectionWebTemplate.MODERN,  // Web template style
    val tags: List<String> = emptyList(),
    val notes: String? = null,
    val favorite: Boolean = false,
    val customTemplate: CollectionWebTemplate? = null,
    val isActive: Boolean = true
) {
    val title: String get() = name

    /**
     * Calculate the total value of the collection
     */
    fun calculateTotalValue(products: List<Product>): Double {
        // Sums sale prices only and ignores specialPrice. An item whose product is missing from
        // the list adds 0.0, and duplicate items are counted once each.
        return items.sumOf { item ->
            products.find { it.id == item.productId }?.salePrice ?: 0.0
        }
    }

    /**
     * Get products that have low stock
     */
    fun getLowStockProducts(products: List<Product>): List<Product> {
        // Keeps item order. A product repeated across items is returned once per item, and missing
        // products are dropped.
        return items.mapNotNull { item ->
            products.find { it.id == item.productId && it.hasLowStock() }
        }
    }

    /**
     * Check if a customer is associated with this collection
     */
    fun isAssociatedWithCustomer(customerId: String): Boolean {
        return associatedCustomerIds.contains(customerId)
    }

    /**
     * Get unique product count (excluding duplicates)
     */
    fun getUniqueProductCount(): Int {
        // Counts distinct productIds, e.g. items for A, A, B give 2.
        return items.distinctBy { it.productId }.size
    }

    /**
     * Get all represented categories
     */
    fun getRepresentedCategories(products: List<Product>): List<String> {
        // Items whose product is missing or has no customCategoryId add nothing. Categories are
        // deduplicated in first-seen order.
        return items.mapNotNull { item ->
            val product = products.find { it.id == item.productId }
            product?.customCategoryId
        }.distinct()
    }

    /**
     * Validate if collection is well structured
     */
    fun isValid(): Boolean {
        if (name.isBlank()) return false
        if (items.isEmpty()) return false
        // Rejects duplicate productIds. Two items with the same product make the distinct count
        // smaller than items.size.
        if (items.map { it.productId }.distinct().size != items.size) return false
        return true
    }
}
