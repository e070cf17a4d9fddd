/*
 * Returns the repository's stock movement summary, called with three null arguments.
 */
package app.data.sync

class StockMovementSummaryContinuation(private val repository: HybridInventoryRepository) {
  public suspend fun invokeSuspend(): Any? = repository.getStockMovementSummary(null, null, null)
}
