/*
 * Converts each emitted list of product entities into domain products and passes it downstream,
 * after looking up the current user's active custom categories on every emission. Any exception in
 * that lookup falls back to an empty list, so it never stops the product emission. The loaded
 * categories feed only a count in the debug output.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class AllProductsCollector(
    private val collector: FlowCollector<List<Product>>,
    private val repository: InventoryRepositoryImpl
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        // Cargar categorías personalizadas activas del usuario actual
        var customCategories: List<CustomCategory> = emptyList()
        try {
            // Suspends until the current user and their active categories are
            // read, taking only the first value of each flow.
            customCategories = run {
                val currentUser = repository.authRepository.getCurrentUser().first()
                val userId = currentUser?.id
                // A null or empty user id skips the repository call and gives zero categories.
                if (!userId.isNullOrEmpty()) {
                    repository.customCategoryRepository.getActiveCategoriesByUser(userId).first()
                } else {
                    emptyList()
                }
            }
        } catch (e: Exception) {
            println("❌ ERROR cargando categorías personalizadas en getAllProducts: ${e.message}")
            customCategories = emptyList()
        }

        println("🔥 DEBUG InventoryRepositoryImpl.getAllProducts:")
        println("🔥   - Total entities: ${value.size}")
        println("🔥   - Custom categories loaded: ${customCategories.size}")

        // Order is kept: entity i becomes product i, so three entities emit three products.
        val productsWithCategories = value.map { entity ->
            val product = entity.toDomain()
            println("🔥   - Product: ${product.name}, customCategoryId: ${product.customCategoryId}")
            product
        }
        collector.emit(productsWithCategories)
    }
}
