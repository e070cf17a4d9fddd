package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Sale
import kotlinx.coroutines.flow.Flow

interface SalesRepository {
    fun getAllSales(): Flow<List<Sale>>
    /** Descuenta el stock de cada ítem; falla si no alcanza. */
    suspend fun createSale(sale: Sale)
    suspend fun updateSale(sale: Sale)
    suspend fun deleteSale(id: String)
    /** Anula la venta y devuelve su stock. */
    suspend fun cancelSale(saleId: String, reason: String)
}
