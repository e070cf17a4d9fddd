/*
 * Returns the repository's product-by-id lookup, called with a null id.
 */
package app.data.sync

class ProductByIdContinuation(private val repository: HybridInventoryRepository) {
  public suspend fun invokeSuspend(): Any? = repository.getProductById(null)
}
