/*
 * Keeps invoices in the local Room table and mirrors each write to the signed-in user's cloud
 * collection named "invoices", always local first and cloud second. saveInvoiceAndSale records the
 * sale through SalesRepository before storing the invoice linked to it. addInvoice then keeps that
 * link when the invoice is saved again without one.
 */
package com.elveno.app.data.repository

import app.sync.toDocument
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceTemplateType
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.InvoiceRepository
import com.elveno.app.domain.repository.SalesRepository
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Facturas en Room, con copia en users/{uid}/invoices.
 */
class InvoiceRepositoryImpl(
    private val invoiceDao: InvoiceDao,
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthRepository,
    private val salesRepository: SalesRepository
) : InvoiceRepository {

    /**
     * Resolves the user's collection by name on every call; a null result skips the cloud step
     * while the Room write still stands.
     */
    private suspend fun cloud(name: String) = firestore.userCollection(authRepository, name)

    override fun getInvoices(): Flow<List<Invoice>> =
        invoiceDao.getAllInvoices().map { list -> list.map { it.toDomain() }.sortedByDescending { it.date } }

    /** Saved again without a sale (the form's view model after saveInvoiceAndSale), an invoice keeps its stored sale's id. */
    override suspend fun addInvoice(invoice: Invoice) {
        // With no saleId, the row already stored under the same id supplies one; a new invoice
        // with no sale keeps null.
        val stored = invoice.saleId?.let { invoice } ?: invoice.copy(saleId = invoiceDao.getInvoiceById(invoice.id)?.saleId)
        invoiceDao.insertInvoice(stored.toEntity())
        cloud("invoices")?.document(stored.id)?.set(stored.toDocument())?.await()
    }

    override suspend fun deleteInvoice(id: String) {
        invoiceDao.deleteInvoice(id)
        cloud("invoices")?.document(id)?.delete()?.await()
    }

    /** La factura queda ligada a la venta; la venta se guarda como una venta registrada (local, stock, nube). */
    override suspend fun saveInvoiceAndSale(invoice: Invoice, sale: Sale) {
        // The sale goes first, so a stock shortage or a failed sale write throws before any
        // invoice is stored.
        salesRepository.createSale(sale)
        addInvoice(invoice.copy(saleId = sale.id))
    }

    suspend fun updateAllInvoiceTemplates(template: InvoiceTemplateType) = invoiceDao.updateAllTemplates(template.name)
}
