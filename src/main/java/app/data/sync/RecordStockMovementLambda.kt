package app.data.sync

import com.elveno.app.domain.model.StockMovement

/**
 * Records a stock movement in the remote repository.
 */
class RecordStockMovementLambda(
    private val repository: HybridInventoryRepository,
    private val movement: StockMovement
) {
    /**
     * Writes only to the remote side; the local repository is not touched.
     */
    suspend operator fun invoke() {
        repository.remote.recordStockMovement(movement)
    }
}
