/*
 * Adapts an entity flow to a product flow. Every collect call starts a new collection of the
 * source, routed through a new LowStockCollector.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow que obtiene productos con stock bajo
 */
internal class LowStockFlow(
    private val sourceFlow: Flow<List<ProductEntity>>
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        sourceFlow.collect(LowStockCollector(collector))
    }
}
