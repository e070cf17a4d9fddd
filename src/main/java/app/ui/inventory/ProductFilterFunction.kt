/*
 * Narrows a product list by category and then by text search, applying each step only when its
 * input is given, and returns a new mutable list without changing the input.
 */
package app.ui.inventory

import com.elveno.app.domain.model.Product

class ProductFilterFunction() {
    // The second list is passed in but not used by the filter
    suspend operator fun invoke(products: List<Product>, customCategories: List<*>, categoryId: String?, searchQuery: String): MutableList<Product>  {
        var productsForList = mutableListOf<Product>()

        for(i in products) {
            i.customCategoryId!!
            productsForList.add(i)
        }
        
        
        // Filter by category
        if (categoryId != null) {
            // Uses exact equality on the category id; a null categoryId keeps every product.
            productsForList = productsForList.filter { it.customCategoryId == categoryId }.toMutableList()
        }
        
        // Filter by search query
        if (searchQuery.isNotBlank()) {
            // The match is case-sensitive, so "caf" finds "cafetera" but not "Café". A null
            // description never matches, and a blank or whitespace-only query skips this step.
            productsForList = productsForList.filter { product ->
                product.name.contains(searchQuery) ||
                product.description?.contains(searchQuery) == true ||
                product.sku.contains(searchQuery)
            }.toMutableList()
        }

        return productsForList
    }
}
