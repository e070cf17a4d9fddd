/*
 * For each entity list, emits the sum of sale price times stock quantity; an empty list emits 0.0,
 * and the order of entities does not change the result.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import kotlinx.coroutines.flow.FlowCollector

class TotalSaleValueCollector(
    private val collector: FlowCollector<Double>,
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        collector.emit(value.sumOf { it.salePrice * it.stockQuantity })
    }
}
