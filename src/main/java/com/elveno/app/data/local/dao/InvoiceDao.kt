/*
 * Declares invoice storage: Flow reads for all invoices, by customer or by date range, lookups by
 * id or sale, and writes.
 */
package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.InvoiceEntity
import kotlinx.coroutines.flow.Flow

/**
 * Invoices carry their items as JSON in the same row.
 */
interface InvoiceDao {
    
    fun getAllInvoices(): Flow<List<InvoiceEntity>>
    
    suspend fun getInvoiceById(id: String): InvoiceEntity?
    
    suspend fun insertInvoice(invoice: InvoiceEntity)
    
    suspend fun insertInvoices(invoices: List<InvoiceEntity>)

    suspend fun getInvoiceBySaleId(saleId: String): InvoiceEntity?
    
    suspend fun updateInvoice(invoice: InvoiceEntity)
    
    suspend fun deleteInvoice(id: String)
    
    fun getInvoicesByCustomer(customerId: String): Flow<List<InvoiceEntity>>
    
    /**
     * Bounds are Strings, not the Long timestamps used by ExpenseDao and StockMovementDao.
     */
    fun getInvoicesByDateRange(startDate: String, endDate: String): Flow<List<InvoiceEntity>>
    
    suspend fun deleteAllInvoices()
    
    suspend fun deleteInvoicesBySale(saleId: String)

    /**
     * Takes only a template value and no filter, so the one template applies to every invoice row.
     */
    suspend fun updateAllTemplates(template: String)
}
