package com.elveno.app.data.local.dao

import com.elveno.app.data.local.entity.InvoiceEntity
import com.elveno.app.data.local.entity.InvoiceItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Invoices and their items are written by separate calls, so both must be inserted for a full
 * invoice.
 */
interface InvoiceDao {
    
    fun getAllInvoices(): Flow<List<InvoiceEntity>>
    
    suspend fun getInvoiceById(id: String): InvoiceEntity?
    
    suspend fun insertInvoice(invoice: InvoiceEntity)
    
    suspend fun insertInvoiceItems(items: List<InvoiceItemEntity>)
    
    suspend fun updateInvoice(invoice: InvoiceEntity)
    
    suspend fun deleteInvoice(id: String)
    
    fun getInvoicesByCustomer(customerId: String): Flow<List<InvoiceEntity>>
    
    /**
     * Unlike expenses, invoice date bounds are Strings, so they must use the stored text format to
     * compare correctly.
     */
    fun getInvoicesByDateRange(startDate: String, endDate: String): Flow<List<InvoiceEntity>>
    
    suspend fun deleteAllInvoices()
    
    suspend fun getUnpaidInvoices(customerId: String): List<InvoiceEntity>
    
    /**
     * Only the paid state changes; unpaid invoices for a customer come from getUnpaidInvoices.
     */
    suspend fun markInvoicePaid(id: String)
}
