/*
 * Adapts an entity flow to a product flow. Each collect call collects the source again through a
 * new OutOfStockCollector, which does the filtering.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow que obtiene productos sin stock
 */
internal class OutOfStockFlow(
    private val sourceFlow: Flow<List<ProductEntity>>
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        sourceFlow.collect(OutOfStockCollector(collector))
    }
}
