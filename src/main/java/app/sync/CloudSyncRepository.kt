/*
 * Moves a user's data between Firestore and the local Room database. Uploading copies each cloud
 * collection's chat and responses subcollections into flat per-user collections. Restoring reads
 * each top-level cloud collection in a fixed order and writes it through the DAOs taken from the
 * database at construction. Session checks refresh the backup summary through UpdateBackupMetadata
 * before reading its hasData flag. The Result-returning methods hand failures back as values, and
 * the progress callbacks receive a percentage and a Spanish status message.
 */
package app.sync

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.elveno.app.data.repository.itemEntities
import com.elveno.app.data.repository.toEntity
import com.elveno.app.data.local.dao.CollectionDao
import com.elveno.app.data.local.dao.CustomCategoryDao
import com.elveno.app.data.local.dao.CustomerDao
import com.elveno.app.data.local.dao.ExpenseDao
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.data.local.dao.ProductDao
import com.elveno.app.data.local.dao.SaleDao
import com.elveno.app.data.local.dao.StockMovementDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class CloudSyncRepository(
    val firestore: FirebaseFirestore,
    db: ElveNoDatabase,
    val imageService: ImageService,
    val context: Context
) {
    /**
     * Each DAO is fetched once from the database when the repository is built and is reused by
     * every restore.
     */
    private val productDao: ProductDao = db.productDao()
    private val customerDao: CustomerDao = db.customerDao()
    private val saleDao: SaleDao = db.saleDao()
    private val expenseDao: ExpenseDao = db.expenseDao()
    private val collectionDao: CollectionDao = db.collectionDao()
    private val invoiceDao: InvoiceDao = db.invoiceDao()
    private val customCategoryDao: CustomCategoryDao = db.customCategoryDao()
    private val stockMovementDao: StockMovementDao = db.stockMovementDao()

    // Copies each collection's chat and responses into flat per-user collections
    suspend fun syncUserCollections(
        userId: String,
        onProgress: (Int, String) -> Unit
    ) {
        // If listing collections fails, the exception is passed on to the caller. A failure copying
        // a collection's chats or responses is kept and thrown once every collection has been tried.
        try {
            var failure: Exception? = null
            val collections = firestore.collection("users/$userId/collections").get().await()
            // With no collections the total becomes 1, so the progress division never divides by
            // zero.
            val total = if (collections.size() > 0) collections.size() else 1
            var index = 0
            collections.documents.forEach { doc ->
                index += 1
                val collectionId = doc.id
                // The percentage grows from 96 toward 99 using integer division: with 2
                // collections, index 1 gives 96 + 3/2 = 97 and index 2 gives 96 + 6/2 = 99;
                // coerceAtMost keeps it at 99 or below.
                onProgress(
                    (96 + ((index * 3) / total)).coerceAtMost(99),
                    "Sincronizando chats de colección ${doc.id}..."
                )
                try {
                    val chats = firestore.collection("users/$userId/collections")
                        .document(collectionId)
                        .collection("chat")
                        .get().await()
                    chats.documents.forEach { chatDoc ->
                        val data = (chatDoc.data ?: emptyMap<String, Any>()).toMutableMap()
                        data["collectionId"] = collectionId
                        data["sourcePath"] = chatDoc.reference.path
                        // The target id joins the collection id and the chat id, so chats with the
                        // same id in different collections do not overwrite each other, and
                        // rerunning the sync overwrites the same targets.
                        firestore.collection("users")
                            .document(userId)
                            .collection("chatMessages")
                            .document("${collectionId}_${chatDoc.id}")
                            .set(data)
                            .await()
                    }
                } catch (e: Exception) {
                    // Only the first error is kept; the loop moves on to the responses and to the
                    // next collections.
                    if (failure == null) failure = e
                }

                try {
                    val responses = firestore.collection("users/$userId/collections")
                        .document(collectionId)
                        .collection("responses")
                        .get().await()
                    responses.documents.forEach { respDoc ->
                        val data = (respDoc.data ?: emptyMap<String, Any>()).toMutableMap()
                        data["collectionId"] = collectionId
                        data["sourcePath"] = respDoc.reference.path
                        firestore.collection("users")
                            .document(userId)
                            .collection("collectionResponses")
                            .document("${collectionId}_${respDoc.id}")
                            .set(data)
                            .await()
                    }
                } catch (e: Exception) {
                    if (failure == null) failure = e
                }
            }
            // The first failure is thrown only after every collection has been attempted, so one
            // bad collection does not stop the others from being copied.
            failure?.let { throw it }
        } catch (e: Exception) {
            throw e
        }
    }

    suspend fun syncToCloud(
        userId: String,
        onProgress: (Int, String) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // runCatching turns any exception from the copy, including a failed collection listing,
        // into a failed Result.
        runCatching {
            syncUserCollections(userId, onProgress)
        }
    }

    suspend fun uploadPendingChanges(userId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }

    /** Actualiza el resumen del respaldo y dice si el usuario tiene datos en la nube. */
    suspend fun checkSession(userId: String): Result<Boolean> = runCatching {
        // getOrThrow makes a metadata update failure fail the whole check before the flag is read.
        UpdateBackupMetadata(this, userId).update().getOrThrow()
        // The comparison with true makes a missing document, a missing field or a non-boolean
        // value count as having no data.
        firestore.collection("users").document(userId).collection("metadata").document("backup")
            .get().await().get("hasData") == true
    }

    /** Inicia sesión y devuelve el uid de la cuenta. */
    suspend fun signIn(email: String, password: String): Result<String> = runCatching {
        // A sign-in that completes without a user becomes a failure rather than a null uid.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).await().user?.uid
            ?: throw Exception("No se pudo iniciar sesión")
    }

    // Copia en Room los datos del usuario en la nube; los padres antes que las filas que los referencian
    suspend fun syncFromCloud(
        userId: String,
        onProgress: (Int, String) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Each download first reports its progress step, then turns null document data into an
            // empty map.
            suspend fun documents(name: String, step: Int, label: String): List<Pair<String, Map<String, Any?>>> {
                onProgress(step, "Descargando $label...")
                return firestore.collection("users/$userId/$name").get().await().documents.map { it.id to it.data.orEmpty() }
            }
            documents("categories", 10, "categorías").forEach { (id, m) -> customCategoryDao.insertCategory(m.toCustomCategory(id).toEntity()) }
            // REPLACE borraría el producto y, en cascada, sus movimientos de stock: los que ya están se actualizan
            documents("products", 25, "productos").map { (id, m) -> m.toProduct(id).toEntity() }.forEach {
                if (productDao.getProductById(it.id) == null) productDao.insertProduct(it) else productDao.updateProduct(it)
            }
            // Customers, sales, expenses, invoices and stock movements are written in bulk, and
            // each stage only starts after the previous one has finished.
            customerDao.insertCustomers(documents("customers", 40, "clientes").map { (id, m) -> m.toCustomer(id).toEntity() })
            saleDao.insertSales(documents("sales", 55, "ventas").map { (id, m) -> m.toSale(id).toEntity() })
            // Every expense in one restore receives the same current time, and each new restore
            // passes a later value.
            expenseDao.insertExpenses(documents("expenses", 65, "gastos").map { (id, m) -> m.toExpense(id).toEntity(System.currentTimeMillis()) })
            invoiceDao.insertInvoices(documents("invoices", 75, "facturas").map { (id, m) -> m.toInvoice(id).toEntity() })
            // Stock movements are written after products, so the products they refer to are
            // already present.
            stockMovementDao.insertMovements(documents("stockMovements", 85, "movimientos de stock").map { (id, m) -> m.toStockMovement(id).toEntity() })
            documents("collections", 95, "colecciones").forEach { (id, m) ->
                val collection = m.toCollection(id)
                // A collection and its item rows are written together through the DAO, using the
                // user id for the collection entity.
                collectionDao.updateCollectionWithItems(collection.toEntity(userId), collection.itemEntities())
            }
            // An exception in any stage skips the remaining stages and this final report; nothing
            // here undoes rows that were already written.
            onProgress(100, "Datos restaurados")
        }
    }

    suspend fun downloadChanges(userId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }
}
