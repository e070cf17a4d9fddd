/*
 * Turns each emitted product entity list into sales stats for at most limit products, taken in the
 * source's order, and emits that list downstream.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.repository.ProductSalesStats
import kotlinx.coroutines.flow.FlowCollector

class TopSellingProductsCollector(
    private val collector: FlowCollector<List<ProductSalesStats>>,
    private val limit: Int,
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        // Each stat has zero or null in every field except the product; take throws for a negative
        // limit, and a limit of 0 yields an empty list.
        val stats = value.take(limit).map { ProductSalesStats(it.toDomain(), 0, 0.0, 0, null) }
        collector.emit(stats)
    }
}
