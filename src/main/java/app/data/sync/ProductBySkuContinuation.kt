/*
 * Returns the repository's product-by-sku lookup, called with a null argument.
 */
package app.data.sync

class ProductBySkuContinuation(private val repository: HybridInventoryRepository) {
  public suspend fun invokeSuspend(): Any? = repository.getProductBySku(null)
}
