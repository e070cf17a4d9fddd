/*
 * Exposes stock movement entity lists as domain lists: collecting this flow collects the source
 * through a StockMovementsCollector, so no work runs until collect is called.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.entity.StockMovementEntity
import com.elveno.app.domain.model.StockMovement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StockMovementsFlow(
    private val source: Flow<List<StockMovementEntity>>,
) : Flow<List<StockMovement>> {
    override suspend fun collect(collector: FlowCollector<List<StockMovement>>) {
        source.collect(StockMovementsCollector(collector))
    }
}
