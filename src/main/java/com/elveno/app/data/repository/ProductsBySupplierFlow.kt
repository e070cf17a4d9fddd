/*
 * A cold flow of domain products for one supplier: each collect call collects the entity source
 * again through a ProductsBySupplierCollector, which filters and converts each list before
 * emitting it.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsBySupplierFlow(
    private val source: Flow<List<ProductEntity>>,
    private val supplier: String,
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        source.collect(ProductsBySupplierCollector(collector, supplier))
    }
}
