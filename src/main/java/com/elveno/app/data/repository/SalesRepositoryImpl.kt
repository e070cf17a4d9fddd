/*
 * Stores sales in Room and mirrors them to the user's "sales" collection, keeping product stock
 * and each customer's purchase total in step with every sale. Creating a sale checks stock, writes
 * the row, records an OUT movement per item and adds the total to the customer. Editing first
 * returns the old sale's stock, checks the new sale and applies it. Deleting or canceling an
 * active sale returns its stock and subtracts its total. Local writes come before the cloud write,
 * so a cloud failure leaves the local change in place.
 */
package com.elveno.app.data.repository

import app.tax.InsufficientStockException
import app.tax.SaleFailureException
import com.elveno.app.data.local.dao.SaleDao
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementType
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.SalesRepository
import app.sync.toDocument
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await

/**
 * Ventas en Room, con copia en users/{uid}/sales. Cada venta descuenta su stock con movimientos de
 * salida y suma su total a las compras del cliente; anular o borrar una venta activa lo devuelve.
 */
class SalesRepositoryImpl(
    private val saleDao: SaleDao,
    private val customerRepository: CustomerRepository,
    private val inventoryRepository: InventoryRepository,
    private val firestore: FirebaseFirestore,
    private val authRepository: AuthRepository
) : SalesRepository {

    private suspend fun cloud() = firestore.userCollection(authRepository, "sales")

    /**
     * Customer names are joined at read time, so renaming a customer re-emits the list; a sale
     * whose customer is gone is mapped with a null name.
     */
    override fun getAllSales(): Flow<List<Sale>> =
        saleDao.getAllSales().combine(customerRepository.getAllCustomers()) { sales, customers ->
            val names = customers.associate { it.id to it.name }
            sales.map { it.toDomain(names[it.customerId]) }.sortedByDescending { it.date }
        }

    /** Falla con InsufficientStockException si algún producto no tiene stock suficiente. */
    private suspend fun checkStock(sale: Sale) {
        // Items are grouped by product so repeated lines add up: lines of 3 and 4 for one product
        // need 7 in stock, not 4.
        sale.items.groupBy { it.productId }.forEach { (productId, items) ->
            val requested = items.sumOf { it.quantity }
            val product = inventoryRepository.getProductById(productId)
            if (product == null || product.stockQuantity < requested) throw InsufficientStockException(
                product?.name ?: items.first().productName, requested, product?.stockQuantity ?: 0)
        }
    }

    private suspend fun moveStock(sale: Sale, type: StockMovementType, reason: String) = sale.items.forEach {
        inventoryRepository.recordStockMovement(StockMovement(productId = it.productId, movementType = type,
            quantity = it.quantity, reason = reason, referenceId = sale.id, unitCost = it.unitPrice))
    }

    private suspend fun addToCustomer(customerId: String?, amount: Double) {
        val customer = customerId?.let { customerRepository.getCustomerById(it) } ?: return
        // A negative amount reverses a purchase and leaves lastPurchaseDate alone; only a positive
        // amount stamps the current time.
        customerRepository.updateCustomer(customer.copy(totalPurchases = customer.totalPurchases + amount,
            lastPurchaseDate = if (amount > 0) localNow() else customer.lastPurchaseDate))
    }

    /**
     * Any exception from the local write is wrapped in SaleFailureException; the cloud write runs
     * only after the local write succeeds, and its errors pass through unwrapped.
     */
    private suspend fun save(sale: Sale, write: suspend () -> Unit) {
        try {
            write()
        } catch (e: Exception) {
            throw SaleFailureException("No se pudo guardar la venta: ${e.message}", e)
        }
        cloud()?.document(sale.id)?.set(sale.toDocument())?.await()
    }

    override suspend fun createSale(sale: Sale) {
        // Stock is checked before anything is written, so a shortage leaves no row, movement or
        // customer change.
        checkStock(sale)
        save(sale) {
            saleDao.insertSale(sale.toEntity())
            moveStock(sale, StockMovementType.OUT, "Venta")
            addToCustomer(sale.customerId, sale.total)
        }
    }

    /** Devuelve el stock de la venta anterior y descuenta el de la nueva. */
    override suspend fun updateSale(sale: Sale) {
        val old = saleDao.getSaleById(sale.id)?.toDomain() ?: throw SaleFailureException("La venta no existe")
        // The old stock is returned before the check so that an edit can reuse it: with 5 in stock
        // and an old sale of 3, the check sees 8, so a new quantity of 8 fits.
        if (old.status == SaleStatus.ACTIVE) moveStock(old, StockMovementType.IN, "Edición de venta")
        try {
            checkStock(sale)
        } catch (e: InsufficientStockException) {
            // On a shortage the old sale's stock is taken out again, restoring the counts before
            // rethrowing.
            if (old.status == SaleStatus.ACTIVE) moveStock(old, StockMovementType.OUT, "Edición de venta")
            throw e
        }
        save(sale) {
            try {
                saleDao.updateSale(sale.toEntity())
            } catch (e: Exception) {
                if (old.status == SaleStatus.ACTIVE) moveStock(old, StockMovementType.OUT, "Edición de venta")
                throw e
            }
            moveStock(sale, StockMovementType.OUT, "Edición de venta")
            // Totals move the same way: the old total comes off the old customer and the new total
            // goes onto the new one, which also covers a changed customer.
            if (old.status == SaleStatus.ACTIVE) addToCustomer(old.customerId, -old.total)
            addToCustomer(sale.customerId, sale.total)
        }
    }

    override suspend fun deleteSale(id: String) {
        // An unknown id returns quietly; a canceled sale is removed without returning its stock a
        // second time.
        val sale = saleDao.getSaleById(id)?.toDomain() ?: return
        saleDao.deleteSale(id)
        if (sale.status == SaleStatus.ACTIVE) {
            moveStock(sale, StockMovementType.IN, "Venta eliminada")
            addToCustomer(sale.customerId, -sale.total)
        }
        cloud()?.document(id)?.delete()?.await()
    }

    override suspend fun cancelSale(saleId: String, reason: String) {
        val sale = saleDao.getSaleById(saleId)?.toDomain() ?: throw SaleFailureException("La venta no existe")
        // Canceling twice does nothing, so stock and totals are returned only once.
        if (sale.status == SaleStatus.CANCELED) return
        val now = localNow()
        saleDao.cancelSale(saleId, now.toEpochMillis(), reason)
        moveStock(sale, StockMovementType.IN, "Anulación de venta")
        addToCustomer(sale.customerId, -sale.total)
        // The cloud copy is built from the sale as read before canceling, with status, time and
        // reason set to match the local row.
        cloud()?.document(saleId)?.set(sale.copy(status = SaleStatus.CANCELED, canceledAt = now, canceledReason = reason).toDocument())?.await()
    }
}
