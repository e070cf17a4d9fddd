/*
 * Declares the inventory contract: product CRUD, Flow-based product queries, SKU and stock checks,
 * stock movements with summaries, totals and per-category statistics, sales rankings and cloud
 * sync. The writes annotated with @Throws declare Exception as a checked exception for Java
 * callers. Queries that are observed over time return Flows, while one-shot lookups and aggregates
 * are suspend functions.
 */
package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementSummary
import kotlinx.coroutines.flow.Flow

interface InventoryRepository {
    
    // CRUD de Products
    @Throws(Exception::class)
    suspend fun addProduct(product: Product): String
    @Throws(Exception::class)
    suspend fun updateProduct(product: Product)
    @Throws(Exception::class)
    suspend fun deleteProduct(productId: String)
    suspend fun getProductById(productId: String): Product?
    suspend fun getProductBySku(sku: String): Product?
    
    // Consultas básicas
    fun getAllProducts(): Flow<List<Product>>
    fun getProductsByCategory(categoryId: String): Flow<List<Product>>
    fun getLowStockProducts(): Flow<List<Product>>
    fun getOutOfStockProducts(): Flow<List<Product>>
    fun searchProducts(query: String): Flow<List<Product>>
    
    // Validaciones
    suspend fun isSkuExists(sku: String, excludeProductId: String? = null): Boolean
    suspend fun isStockAvailable(productId: String, quantity: Int): Boolean
    
    // Movimientos de inventario
    suspend fun recordStockMovement(movement: StockMovement)
    fun getStockMovements(productId: String): Flow<List<StockMovement>>
    /**
     * Both date bounds are optional Strings defaulting to null, so callers may omit either one.
     */
    suspend fun getStockMovementSummary(
        productId: String,
        startDate: String? = null,
        endDate: String? = null
    ): StockMovementSummary
    
    // Actualizaciones de stock
    @Throws(Exception::class)
    suspend fun updateProductStock(
        productId: String,
        newQuantity: Int,
        reason: String,
        description: String? = null
    )
    
    // Análisis y reportes
    suspend fun getTotalProductCount(): Int
    suspend fun getTotalInventoryValue(): Double
    suspend fun getTotalSaleValue(): Double
    /**
     * Returns a map from String keys to CategoryStats, whose percentages are derived from the
     * totals each entry carries.
     */
    suspend fun getCategoryStatistics(): Map<String, CategoryStats>
    
    // Filtrado avanzado
    fun getProductsBySupplier(supplier: String): Flow<List<Product>>
    /**
     * Both rankings default to ten entries and return ProductSalesStats, which carries per-product
     * sales totals.
     */
    suspend fun getTopSellingProducts(limit: Int = 10): List<ProductSalesStats>
    suspend fun getLeastSellingProducts(limit: Int = 10): List<ProductSalesStats>
    
    // Sincronización
    suspend fun syncWithCloud(): Boolean
}
