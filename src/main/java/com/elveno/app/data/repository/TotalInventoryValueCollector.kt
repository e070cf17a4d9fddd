/*
 * Sums purchase price times stock quantity over each emitted entity list and emits that total.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.ProductEntity
import kotlinx.coroutines.flow.FlowCollector

class TotalInventoryValueCollector(
    private val collector: FlowCollector<Double>,
) : FlowCollector<List<ProductEntity>> {
    override suspend fun emit(value: List<ProductEntity>) {
        // For example, prices 2.5 and 10.0 with stocks 4 and 1 give 20.0; an empty list gives 0.0.
        collector.emit(value.sumOf { it.purchasePrice * it.stockQuantity })
    }
}
