/*
 * A flow of top-selling stats built from a product entity flow: each collect call collects the
 * source again through a TopSellingProductsCollector with the same limit, and emits one stats list
 * for each source list.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.repository.ProductSalesStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TopSellingProductsFlow(
    private val source: Flow<List<ProductEntity>>,
    private val limit: Int,
) : Flow<List<ProductSalesStats>> {
    override suspend fun collect(collector: FlowCollector<List<ProductSalesStats>>) {
        source.collect(TopSellingProductsCollector(collector, limit))
    }
}
