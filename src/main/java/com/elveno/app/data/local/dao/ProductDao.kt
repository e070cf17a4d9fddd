/*
 * Declares product storage: Flow reads for all products and for low stock, lookups by id or SKU,
 * and writes.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.ProductEntity
import kotlinx.coroutines.flow.Flow

interface ProductDao {
    fun getAllProducts(): Flow<List<ProductEntity>>

    suspend fun getProductById(id: String): ProductEntity?

    suspend fun insertProduct(product: ProductEntity)

    suspend fun updateProduct(product: ProductEntity)

    suspend fun deleteProduct(id: String)

    suspend fun getTotalProductCount(): Int

    /**
     * Takes no threshold argument, so the low-stock cut-off is not supplied by the caller.
     */
    fun getLowStockProducts(): Flow<List<ProductEntity>>

    suspend fun insertProducts(products: List<ProductEntity>)
    
    suspend fun deleteAllProducts()
    
    suspend fun getProductBySku(sku: String): ProductEntity?
}
