/*
 * A flow of total inventory value: each collect call collects the entity source through a
 * TotalInventoryValueCollector and emits one Double for each product list the source emits.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalInventoryValueFlow(
    private val source: Flow<List<ProductEntity>>,
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(TotalInventoryValueCollector(collector))
    }
}
