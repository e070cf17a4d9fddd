/*
 * Emits one snapshot of a supplier's products, read first from the local flow and then from the
 * remote flow, choosing remote unless it is empty.
 */
package app.data.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ProductsBySupplierCollector(private val repository: HybridInventoryRepository,
    private val supplier: String) {
  public suspend fun collect(collector: FlowCollector<Any?>) {
    val result = try {
        val localResult = repository.local.getProductsBySupplier(supplier).first()
        // A remote failure discards localResult; the catch below reads local again.
        val remoteResult = repository.remote.getProductsBySupplier(supplier).first()
        if (remoteResult.isNotEmpty()) {
          remoteResult
        } else {
          localResult
        }
      } catch (e: Exception) {
        val localFallback = repository.local.getProductsBySupplier(supplier).first()
        localFallback
      }
    collector.emit(result)
  }
}
