/*
 * Room-backed inventory: product CRUD, product queries exposed as flows, and stock movements that
 * also update the product's stock. Snapshot queries take the first emission of a DAO flow; several
 * list queries are wrapped in dedicated Flow classes, and value totals are gathered by collectors
 * writing into Ref holders. Stock changes go through recordStockMovement, which reads the product,
 * computes the movement from its current stock, saves the movement and then saves the product with
 * the new stock.
 */
package com.elveno.app.data.repository

import com.elveno.app.data.local.dao.ProductDao
import com.elveno.app.data.local.dao.StockMovementDao
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementSummary
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CategoryStats
import com.elveno.app.domain.repository.CustomCategoryRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.ProductSalesStats
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Inventario en Room: productos y movimientos de stock.
 */
class InventoryRepositoryImpl(
    private val productDao: ProductDao,
    private val stockMovementDao: StockMovementDao,
    internal val customCategoryRepository: CustomCategoryRepository,
    internal val authRepository: AuthRepository
) : InventoryRepository {

    /**
     * first() reads the current rows once and stops collecting.
     */
    private suspend fun products() = productDao.getAllProducts().first().map { it.toDomain() }

    override suspend fun addProduct(product: Product): String {
        // A blank id gets a random UUID, and the id actually stored is returned to the caller.
        val id = product.id.ifBlank { UUID.randomUUID().toString() }
        productDao.insertProduct(product.copy(id = id).toEntity())
        return id
    }

    /**
     * updatedAt is set to now here, so any value the caller set is replaced.
     */
    override suspend fun updateProduct(product: Product) = productDao.updateProduct(product.copy(updatedAt = localNow()).toEntity())

    override suspend fun deleteProduct(productId: String) = productDao.deleteProduct(productId)

    override suspend fun getProductById(productId: String): Product? = productDao.getProductById(productId)?.toDomain()

    override suspend fun getProductBySku(sku: String): Product? = productDao.getProductBySku(sku)?.toDomain()

    override fun getAllProducts(): Flow<List<Product>> = AllProductsFlow(productDao.getAllProducts(), this)

    override fun getProductsByCategory(categoryId: String): Flow<List<Product>> =
        ProductsByCategoryFlow(productDao.getAllProducts(), categoryId)

    override fun getLowStockProducts(): Flow<List<Product>> = LowStockFlow(productDao.getLowStockProducts())

    override fun getOutOfStockProducts(): Flow<List<Product>> = OutOfStockFlow(productDao.getAllProducts())

    /**
     * Case-insensitive substring match on name, sku or description, filtered in memory on each
     * emission; an empty query matches every product.
     */
    override fun searchProducts(query: String): Flow<List<Product>> = productDao.getAllProducts().map { list ->
        list.map { it.toDomain() }.filter { p ->
            listOfNotNull(p.name, p.sku, p.description).any { it.contains(query, ignoreCase = true) }
        }
    }

    /**
     * True only when another product owns the sku; with a null exclusion any match counts, and
     * passing a product's own id lets an edit keep its sku.
     */
    override suspend fun isSkuExists(sku: String, excludeProductId: String?): Boolean =
        productDao.getProductBySku(sku)?.let { it.id != excludeProductId } ?: false

    /**
     * A missing product counts as stock 0, so it passes only for a quantity of 0 or less.
     */
    override suspend fun isStockAvailable(productId: String, quantity: Int): Boolean =
        (productDao.getProductById(productId)?.stockQuantity ?: 0) >= quantity

    /** Guarda el movimiento con el stock anterior y el nuevo, y deja el producto con el stock nuevo. */
    override suspend fun recordStockMovement(movement: StockMovement) {
        // Throws for an unknown product before anything is written.
        val product = getProductById(movement.productId) ?: throw IllegalArgumentException("Producto no encontrado")
        // The before and after stock come from the value just read, so stock 5 with an IN of 2
        // stores 5 and 7.
        val saved = movement.withComputedStock(product.stockQuantity)
        // The movement is inserted before the product is updated; if the product update fails, the
        // movement row exists while the stored stock is unchanged.
        stockMovementDao.insertMovement(saved.toEntity())
        productDao.updateProduct(product.copy(stockQuantity = saved.newStock, updatedAt = localNow()).toEntity())
    }

    override fun getStockMovements(productId: String): Flow<List<StockMovement>> =
        StockMovementsFlow(stockMovementDao.getMovementsByProduct(productId))

    /**
     * Reads one snapshot of the product's movements and filters them in memory.
     */
    override suspend fun getStockMovementSummary(productId: String, startDate: String?, endDate: String?): StockMovementSummary =
        stockMovementSummary(productId, stockMovementDao.getMovementsByProduct(productId).first().map { it.toDomain() }, startDate, endDate)

    override suspend fun updateProductStock(productId: String, newQuantity: Int, reason: String, description: String?) {
        val product = getProductById(productId) ?: throw IllegalArgumentException("Producto no encontrado")
        // The user id is null without a signed-in user; recordStockMovement reads the product
        // again before computing the movement.
        recordStockMovement(stockAdjustment(product, newQuantity, reason, description, authRepository.getCurrentUser().first()?.id))
    }

    override suspend fun getTotalProductCount(): Int = productDao.getTotalProductCount()

    override suspend fun getTotalInventoryValue(): Double {
        // take(1) makes collect return after one emission; total.element starts at 0.0 and holds
        // whatever the collector stored.
        val total = Ref.DoubleRef()
        TotalInventoryValueFlow(productDao.getAllProducts().take(1)).collect(InventoryValueRefCollector(total))
        return total.element
    }

    override suspend fun getTotalSaleValue(): Double {
        val total = Ref.DoubleRef()
        // Same pattern as above, with TotalSaleValueCollector wrapping the same Ref collector.
        productDao.getAllProducts().take(1).collect(TotalSaleValueCollector(InventoryValueRefCollector(total)))
        return total.element
    }

    override suspend fun getCategoryStatistics(): Map<String, CategoryStats> = categoryStatistics(products())

    override fun getProductsBySupplier(supplier: String): Flow<List<Product>> =
        ProductsBySupplierFlow(productDao.getAllProducts(), supplier)

    override suspend fun getTopSellingProducts(limit: Int): List<ProductSalesStats> {
        // Starts as an empty list, so the result stays empty if the collector stores nothing.
        val stats = Ref.ObjectRef<List<ProductSalesStats>>().apply { element = emptyList() }
        TopSellingProductsFlow(productDao.getAllProducts().take(1), limit).collect(TopSellingStatsCollector(stats))
        return stats.element
    }

    override suspend fun getLeastSellingProducts(limit: Int): List<ProductSalesStats> {
        val stats = Ref.ObjectRef<List<ProductSalesStats>>().apply { element = emptyList() }
        // Identical to getTopSellingProducts except that the product list is reversed before it
        // reaches TopSellingProductsFlow.
        TopSellingProductsFlow(productDao.getAllProducts().take(1).map { it.reversed() }, limit).collect(TopSellingStatsCollector(stats))
        return stats.element
    }

    /** El repositorio local no tiene nube: la sincronización la hace HybridInventoryRepository. */
    override suspend fun syncWithCloud(): Boolean = false
}
