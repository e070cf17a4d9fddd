package app.sync

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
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
    private val firestore: FirebaseFirestore,
    database: ElveNoDatabase,
    private val imageService: ImageService,
    private val context: Context
) {
    private val productDao: ProductDao = database.productDao()
    private val customerDao: CustomerDao = database.customerDao()
    private val saleDao: SaleDao = database.saleDao()
    private val expenseDao: ExpenseDao = database.expenseDao()
    private val collectionDao: CollectionDao = database.collectionDao()
    private val invoiceDao: InvoiceDao = database.invoiceDao()
    private val customCategoryDao: CustomCategoryDao = database.customCategoryDao()
    private val stockMovementDao: StockMovementDao = database.stockMovementDao()

    // Copies each collection's chat and responses into flat per-user collections
    suspend fun syncUserCollections(
        userId: String,
        onProgress: (Int, String) -> Unit
    ) {
        // If listing collections fails, the exception is caught here and the function returns
        // normally, so callers get no error from that failure.
        try {
            val collections = firestore.collection("users/$userId/collections").get().await()
            // Guards against dividing by zero when there are no collections; the loop then does
            // not run at all.
            val total = if (collections.size() > 0) collections.size() else 1
            var index = 0
            collections.documents.forEach { doc ->
                index += 1
                val collectionId = doc.id
                // Progress moves within 96..99. For example, with total 3, index 1 gives 96 + 3/3
                // = 97 and index 3 gives 96 + 9/3 = 99. The cap keeps the value at 99 or below.
                onProgress(
                    (96 + ((index * 3) / total)).coerceAtMost(99),
                    "Sincronizando chats de colección ${doc.id}..."
                )
                // Chats and responses sit in separate try blocks, so a failure reading chats still
                // lets this collection's responses be copied.
                try {
                    val chats = firestore.collection("users/$userId/collections")
                        .document(collectionId)
                        .collection("chat")
                        .get().await()
                    chats.documents.forEach { chatDoc ->
                        val data = (chatDoc.data ?: emptyMap<String, Any>()).toMutableMap()
                        data["collectionId"] = collectionId
                        data["sourcePath"] = chatDoc.reference.path
                        firestore.collection("users")
                            .document(userId)
                            .collection("chatMessages")
                            .document("${collectionId}_${chatDoc.id}")
                            .set(data)
                            .await()
                    }
                } catch (e: Exception) {
                    if (e.message != null) Unit
                }

                try {
                    val responses = firestore.collection("users/$userId/collections")
                        .document(collectionId)
                        .collection("responses")
                        .get().await()
                    // Responses are copied with the same key scheme and the same extra fields as
                    // chats.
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
                    if (e.message != null) Unit
                }
            }
        } catch (e: Exception) {
            if (e.message != null) Unit
        }
    }

    suspend fun syncToCloud(
        userId: String,
        onProgress: (Int, String) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            syncUserCollections(userId, onProgress)
        }
    }

    suspend fun uploadPendingChanges(userId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }

    suspend fun syncFromCloud(
        userId: String,
        onProgress: (Int, String) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }

    suspend fun downloadChanges(userId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { }
    }
}
