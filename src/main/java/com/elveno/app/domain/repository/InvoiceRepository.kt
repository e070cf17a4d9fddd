package com.elveno.app.domain.repository

import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.Sale
import kotlinx.coroutines.flow.Flow

interface InvoiceRepository {
    fun getInvoices(): Flow<List<Invoice>>
    suspend fun addInvoice(invoice: Invoice)
    suspend fun deleteInvoice(id: String)
    /** Guarda la venta y la factura que la referencia. */
    suspend fun saveInvoiceAndSale(invoice: Invoice, sale: Sale)
}
