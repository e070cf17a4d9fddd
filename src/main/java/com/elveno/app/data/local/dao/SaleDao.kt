/*
 * Declares sale storage: a Flow of all sales, single reads, writes, cancellation and an aggregate
 * over a range.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.SaleEntity
import kotlinx.coroutines.flow.Flow

interface SaleDao {
    fun getAllSales(): Flow<List<SaleEntity>>

    suspend fun insertSale(sale: SaleEntity)

    suspend fun insertSales(sales: List<SaleEntity>)

    suspend fun updateSale(sale: SaleEntity)

    suspend fun getTotalSalesCount(): Int

    suspend fun deleteSale(id: String)

    suspend fun getSaleById(id: String): SaleEntity?

    suspend fun deleteAllSales()

    /** Marks the sale CANCELED with the time and reason. */
    suspend fun cancelSale(saleId: String, canceledAt: Long?, reason: String)

    /**
     * Returns one SalesAggregation, not a list. The start is a String while the end is a nullable
     * Long.
     */
    suspend fun getSalesInRange(startDate: String, endDate: Long?, status: String): SalesAggregation
}
