/*
 * Takes the first emission of one category's products from the local and remote flows and emits
 * one list, preferring remote when it is non-empty.
 */
package app.data.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ProductsByCategoryCollector(private val repository: HybridInventoryRepository,
    private val category: String) {
  public suspend fun collect(collector: FlowCollector<Any?>) {
    val result = try {
        val localResult = repository.local.getProductsByCategory(category).first()
        val remoteResult = repository.remote.getProductsByCategory(category).first()
        if (remoteResult.isNotEmpty()) {
          remoteResult
        } else {
          localResult
        }
      } catch (e: Exception) {
        // Reached on any exception, including one from the local read; a second failure here
        // propagates to the caller.
        val localFallback = repository.local.getProductsByCategory(category).first()
        localFallback
      }
    collector.emit(result)
  }
}
