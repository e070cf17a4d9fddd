/*
 * Keeps only entities whose stock quantity is zero or below and maps them to domain products.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector para Out of Stock Flow
 */
internal class OutOfStockCollector(
    private val collector: FlowCollector<List<Product>>
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        // Negative stock counts too: quantities 0, -2 and 5 keep the first two.
        val outOfStock = value.filter { it.stockQuantity <= 0 }
        collector.emit(outOfStock.map { it.toDomain() })
    }
}
