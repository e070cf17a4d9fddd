/*
 * Converts each emitted list of stock movement entities to domain StockMovement objects and emits
 * the result downstream, keeping the same order and size, so an empty list emits an empty list.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.StockMovementEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.StockMovement
import kotlinx.coroutines.flow.FlowCollector

class StockMovementsCollector(
    private val collector: FlowCollector<List<StockMovement>>,
) : FlowCollector<List<StockMovementEntity>> {
    override suspend fun emit(value: List<StockMovementEntity>) {
        collector.emit(value.map { it.toDomain() })
    }
}
