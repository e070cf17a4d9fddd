/*
 * Maps every entity in each emitted list to a domain product with no filtering, so downstream
 * receives exactly as many products as entities arrived.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector para Low Stock Flow
 */
internal class LowStockCollector(
    private val collector: FlowCollector<List<Product>>
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        collector.emit(value.map { it.toDomain() })
    }
}
