/*
 * Copies the signed-in user's Room tables to Firestore under users/{uid}/{table}, and reads them
 * back for a restore. performBackup snapshots each DAO flow with first(), maps each row to a
 * domain object and then to a document map, writes one document at a time, and records the backup
 * time last. For a restore, fetchBackupData returns products, sales, customers and expenses, and
 * clearLocalData empties the local tables. insertRestoredData then writes the fetched data back,
 * together with categories, invoices and stock movements that it reads from the cloud itself.
 * Every cloud path is built from the current user's uid.
 */
package com.elveno.app.data.repository

import app.sync.CloudSyncRepository
import app.sync.UpdateBackupMetadata
import app.sync.UploadProductImage
import app.sync.toCustomCategory
import app.sync.toCustomer
import app.sync.toDocument
import app.sync.toExpense
import app.sync.toInvoice
import app.sync.toProduct
import app.sync.toSale
import app.sync.toStockMovement
import app.ui.settings.FirebaseBackupData
import com.elveno.app.data.local.dao.CustomCategoryDao
import com.elveno.app.data.local.dao.CustomerDao
import com.elveno.app.data.local.dao.ExpenseDao
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.data.local.dao.ProductDao
import com.elveno.app.data.local.dao.SaleDao
import com.elveno.app.data.local.dao.StockMovementDao
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.repository.BackupRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import settings.BackupInfo

/**
 * Respaldo de todas las tablas en users/{uid}/... (las fotos locales de productos se suben a Storage)
 * y restauración de todas ellas desde allí.
 */
class BackupRepositoryImpl(
    private val productDao: ProductDao,
    private val saleDao: SaleDao,
    private val customerDao: CustomerDao,
    private val expenseDao: ExpenseDao,
    private val stockMovementDao: StockMovementDao,
    private val invoiceDao: InvoiceDao,
    private val customCategoryDao: CustomCategoryDao,
    private val cloudSyncRepository: CloudSyncRepository
) : BackupRepository {

    /**
     * Read from the current Firebase user on every access. With nobody signed in it throws
     * IllegalStateException. performBackup turns this into a failed Result, and
     * checkFirebaseConnection turns it into false.
     */
    private val uid: String get() = FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Usuario no autenticado")

    private fun cloud(name: String) = cloudSyncRepository.firestore.collection("users/$uid/$name")

    /**
     * Writes one at a time and awaits each set, which replaces the document with that id. The
     * first failure throws, and documents already written stay in place.
     */
    private suspend fun upload(name: String, documents: List<Pair<String, Map<String, Any?>>>) =
        documents.forEach { (id, data) -> cloud(name).document(id).set(data).await() }

    /**
     * A missing document, or a lastBackup field that is not a Number, gives a null time. A Number
     * that is a Double is truncated by toLong.
     */
    override suspend fun getLastBackupInfo(): BackupInfo = BackupInfo(
        (cloudSyncRepository.firestore.collection("users").document(uid).collection("metadata").document("backup")
            .get().await().get("lastBackup") as? Number)?.toLong()
    )

    override suspend fun checkFirebaseConnection(): Boolean =
        runCatching { cloudSyncRepository.firestore.collection("users").document(uid).get().await() }.isSuccess

    /**
     * userId is captured once, so the photo uploads, the category query and the metadata all use
     * the same uid. UpdateBackupMetadata runs last and its Result is unwrapped with getOrThrow, so
     * the recorded time changes only when every upload before it succeeded.
     */
    override suspend fun performBackup(): Result<Unit> = runCatching {
        val userId = uid
        // For each product, the local photo is uploaded and the document stores the URL returned
        // by UploadProductImage in place of photoUrl. The local product row is not changed.
        upload("products", productDao.getAllProducts().first().map { it.toDomain() }.map { product ->
            val cloudPhoto = UploadProductImage(cloudSyncRepository, product.photoUrl, userId, product.id).upload()
            product.id to product.copy(photoUrl = cloudPhoto).toDocument()
        })
        upload("customers", customerDao.getAllCustomers().first().map { it.id to it.toDomain().toDocument() })
        upload("sales", saleDao.getAllSales().first().map { it.id to it.toDomain().toDocument() })
        upload("expenses", expenseDao.getAllExpenses().first().map { it.id to it.toDomain().toDocument() })
        upload("invoices", invoiceDao.getAllInvoices().first().map { it.id to it.toDomain().toDocument() })
        upload("stockMovements", stockMovementDao.getAllMovements().first().map { it.id to it.toDomain().toDocument() })
        // Categories are the only table queried by user id.
        upload("categories", customCategoryDao.getCategoriesByUser(userId).first().map { it.id to it.toDomain().toDocument() })
        UpdateBackupMetadata(cloudSyncRepository, userId).update().getOrThrow()
    }

    override suspend fun fetchBackupData(): FirebaseBackupData {
        // The document id is added last, so it overrides any id field in the data. A document with
        // no data becomes a map holding only id.
        suspend fun documents(name: String) = cloud(name).get().await().documents.map { it.data.orEmpty() + ("id" to it.id) }
        // Expenses are copied into an ArrayList. The fetch time comes from the device clock.
        return FirebaseBackupData(documents("products"), documents("sales"), documents("customers"),
            ArrayList(documents("expenses")), System.currentTimeMillis())
    }

    /**
     * Sales and stock movements are deleted before products and customers. Categories are deleted
     * only for the current uid, so a signed-out call throws at that last step, after the other
     * tables are already empty.
     */
    override suspend fun clearLocalData() {
        saleDao.deleteAllSales()
        stockMovementDao.deleteAllMovements()
        productDao.deleteAllProducts()
        customerDao.deleteAllCustomers()
        expenseDao.deleteAllExpenses()
        invoiceDao.deleteAllInvoices()
        customCategoryDao.deleteCategoriesByUser(uid)
    }

    override suspend fun insertRestoredData(data: FirebaseBackupData) {
        // A map without a String id gives an empty id.
        fun Map<String, Any?>.id() = this["id"] as? String ?: ""
        // The tables that clearLocalData empties and FirebaseBackupData does not carry come from the backup in the cloud
        suspend fun documents(name: String) = cloud(name).get().await().documents.map { it.id to it.data.orEmpty() }
        // Categories, invoices and stock movements each need their own Firestore read here, so a
        // restore needs the connection again after fetchBackupData.
        documents("categories").forEach { (id, m) -> customCategoryDao.insertCategory(m.toCustomCategory(id).toEntity()) }
        productDao.insertProducts(data.products.map { it.toProduct(it.id()).toEntity() })
        customerDao.insertCustomers(data.customers.map { it.toCustomer(it.id()).toEntity() })
        saleDao.insertSales(data.sales.map { it.toSale(it.id()).toEntity() })
        // Each restored expense is given the time of insertion as its toEntity argument.
        expenseDao.insertExpenses(data.expenses.map { it.toExpense(it.id()).toEntity(System.currentTimeMillis()) })
        invoiceDao.insertInvoices(documents("invoices").map { (id, m) -> m.toInvoice(id).toEntity() })
        stockMovementDao.insertMovements(documents("stockMovements").map { (id, m) -> m.toStockMovement(id).toEntity() })
    }
}
