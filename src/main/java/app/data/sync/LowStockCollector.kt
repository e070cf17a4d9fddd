/*
 * Takes one snapshot of low-stock products from the repository's local and remote flows and emits
 * one result, preferring a non-empty remote list.
 */
package app.data.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LowStockCollector(private val repository: HybridInventoryRepository) {
  public suspend fun collect(collector: FlowCollector<Any?>) {
    val result = try {
        val localResult = repository.local.getLowStockProducts().first()
        val remoteResult = repository.remote.getLowStockProducts().first()
        if (remoteResult.isNotEmpty()) {
          remoteResult
        } else {
          localResult
        }
      } catch (e: Exception) {
        // Any exception from either read, including the local one, triggers one more local read.
        val localFallback = repository.local.getLowStockProducts().first()
        localFallback
      }
    collector.emit(result)
  }
}
