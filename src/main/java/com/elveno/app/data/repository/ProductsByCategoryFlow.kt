/*
 * Wraps a flow of product entity lists so that each collect call collects the source again through
 * a ProductsByCategoryCollector, which receives the downstream collector and the category id.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsByCategoryFlow(
    private val source: Flow<List<ProductEntity>>,
    private val categoryId: String,
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        source.collect(ProductsByCategoryCollector(collector, categoryId))
    }
}
