package com.elveno.app.domain.model

data class CollectionItem(
    val productId: String = "",
    val notes: String? = null,  // Custom notes about the product
    val displayOrder: Int = 0,  // Display order within the collection
    val isFeatured: Boolean = false,  // If it's a "Featured" product
    val specialPrice: Double? = null,  // Special price for this collection
    val qty: Double? = null,
    val isRequired: Boolean = false
) {
    /**
     * Calculate the discount if a special price exists
     */
    fun calculateDiscount(normalPrice: Double): Double {
        // Only a special price below the normal price counts. An equal or higher one gives no
        // discount rather than a negative one.
        return if (specialPrice != null && specialPrice < normalPrice) {
            normalPrice - specialPrice
        } else {
            0.0
        }
    }

    /**
     * Calculate the discount percentage
     */
    fun calculateDiscountPercentage(normalPrice: Double): Double {
        val discount = calculateDiscount(normalPrice)
        // Guards against division by zero. For example, normal price 50.0 with special price 40.0
        // gives 10.0 / 50.0 * 100 = 20.0.
        return if (normalPrice > 0) (discount / normalPrice) * 100 else 0.0
    }
}
