/*
 * Narrows each emitted entity list to the entities tied to one custom category and maps those to
 * domain products.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector que filtra productos por ID de categoría personalizada
 */
internal class ProductsByCategoryCollector(
    private val collector: FlowCollector<List<Product>>,
    private val categoryId: String
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        val filteredProducts = value
            .filter { it.customCategoryId == categoryId }
            .map { it.toDomain() }
        collector.emit(filteredProducts)
    }
}
