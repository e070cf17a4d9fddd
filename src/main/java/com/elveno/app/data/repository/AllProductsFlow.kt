/*
 * Exposes the entity source flow as a flow of domain products. Each collect call collects the
 * source anew and wraps the downstream collector in a fresh AllProductsCollector.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow que obtiene todos los productos
 */
internal class AllProductsFlow(
    private val sourceFlow: Flow<List<ProductEntity>>,
    private val repository: InventoryRepositoryImpl
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        sourceFlow.collect(AllProductsCollector(collector, repository))
    }
}
