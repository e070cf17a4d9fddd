/*
 * Inventory repository that pairs a local store with a remote product repository. Writes go to
 * local first, then run the matching remote call through remoteOrQueue. Reads and statistics
 * mostly come from local, with remote as a fallback only for single-product lookups. syncWithCloud
 * drains the shared SyncQueue and then pushes every local product.
 */
package app.data.sync

import app.sync.ProductRepository
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.sync.SyncQueue
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.repository.InventoryRepository
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Inventario local (Room) con copia en Firestore. Cada cambio se guarda primero en local; si la nube
 * falla, queda en la cola de sincronización. Las listas filtradas prefieren la nube cuando tiene filas.
 */
class HybridInventoryRepository(
    private val localRepository: InventoryRepositoryImpl,
    private val productRepository: ProductRepository,
    private val syncQueue: SyncQueue
) : InventoryRepository {
    val local: InventoryRepositoryImpl get() = localRepository
    val remote: ProductRepository get() = productRepository

    /**
     * Any Exception from change enqueues that same lambda on syncQueue and is not rethrown, so
     * callers never see a failure from the cloud call.
     */
    private suspend fun remoteOrQueue(change: suspend () -> Unit) {
        try {
            change()
        } catch (e: Exception) {
            syncQueue.enqueue(change)
        }
    }

    // Las piezas de listas emiten en un FlowCollector<Any?>; cada emisión es una List<Product>.
    @Suppress("UNCHECKED_CAST")
    private fun products(block: suspend (FlowCollector<Any?>) -> Unit) = flow<Any?> { block(this) } as Flow<List<Product>>

    /**
     * The remote copy carries the id that local assigned, so both stores use the same id.
     */
    override suspend fun addProduct(product: Product): String {
        val id = local.addProduct(product)
        remoteOrQueue { remote.addProduct(product.copy(id = id)) }
        return id
    }

    override suspend fun updateProduct(product: Product) {
        local.updateProduct(product)
        remoteOrQueue { remote.updateProduct(product) }
    }

    override suspend fun deleteProduct(productId: String) {
        local.deleteProduct(productId)
        remoteOrQueue { remote.deleteProduct(productId) }
    }

    /**
     * Remote is asked only when local returns null, and a remote error gives null. getProductBySku
     * works the same way.
     */
    override suspend fun getProductById(productId: String): Product? =
        local.getProductById(productId) ?: runCatching { remote.getProductById(productId) }.getOrNull()

    override suspend fun getProductBySku(sku: String): Product? =
        local.getProductBySku(sku) ?: runCatching { remote.getProductBySku(sku) }.getOrNull()

    /**
     * Returns only local rows, unlike the filtered lists below.
     */
    override fun getAllProducts(): Flow<List<Product>> = local.getAllProducts()

    /**
     * Each collector emits into the flow built by products; the cast assumes every emission is a
     * List<Product>.
     */
    override fun getProductsByCategory(categoryId: String) = products { ProductsByCategoryCollector(this, categoryId).collect(it) }

    override fun getLowStockProducts() = products { LowStockCollector(this).collect(it) }

    override fun getOutOfStockProducts() = products { OutOfStockCollector(this).collect(it) }

    /**
     * SearchProductsLambda runs only when the Flow is collected, and every emission of its flow is
     * passed through.
     */
    override fun searchProducts(query: String): Flow<List<Product>> = flow { emitAll(SearchProductsLambda(this@HybridInventoryRepository, query)()) }

    /**
     * These validation checks run against local data only.
     */
    override suspend fun isSkuExists(sku: String, excludeProductId: String?) = local.isSkuExists(sku, excludeProductId)

    override suspend fun isStockAvailable(productId: String, quantity: Int) = local.isStockAvailable(productId, quantity)

    override suspend fun recordStockMovement(movement: StockMovement) {
        // An empty or whitespace-only id gets a random UUID, while an id such as m1 is kept. The
        // same withId goes to both local and remote.
        val withId = movement.copy(id = movement.id.ifBlank { UUID.randomUUID().toString() })
        local.recordStockMovement(withId)
        remoteOrQueue { RecordStockMovementLambda(this, withId)() }
    }

    override fun getStockMovements(productId: String) = local.getStockMovements(productId)

    override suspend fun getStockMovementSummary(productId: String, startDate: String?, endDate: String?) =
        local.getStockMovementSummary(productId, startDate, endDate)

    override suspend fun updateProductStock(productId: String, newQuantity: Int, reason: String, description: String?) {
        local.updateProductStock(productId, newQuantity, reason, description)
        remoteOrQueue { remote.updateProductStock(productId, newQuantity, reason, description) }
    }

    override suspend fun getTotalProductCount() = local.getTotalProductCount()

    override suspend fun getTotalInventoryValue() = local.getTotalInventoryValue()

    override suspend fun getTotalSaleValue() = local.getTotalSaleValue()

    override suspend fun getCategoryStatistics() = local.getCategoryStatistics()

    override fun getProductsBySupplier(supplier: String) = products { ProductsBySupplierCollector(this, supplier).collect(it) }

    override suspend fun getTopSellingProducts(limit: Int) = local.getTopSellingProducts(limit)

    override suspend fun getLeastSellingProducts(limit: Int) = local.getLeastSellingProducts(limit)

    /** Reintenta la cola y sube todos los productos locales; true si no quedó nada pendiente. */
    override suspend fun syncWithCloud(): Boolean = runCatching {
        // Retries the queued changes first, then uploads a snapshot of the current local products
        // with updateProduct.
        syncQueue.processPending()
        // These uploads bypass remoteOrQueue, so a single failure stops the loop and the whole
        // call returns false.
        local.getAllProducts().first().forEach { remote.updateProduct(it) }
        // Returns true only when nothing is left in the queue; for example, 2 changes still
        // pending give false.
        syncQueue.size == 0
    }.getOrDefault(false)
}
