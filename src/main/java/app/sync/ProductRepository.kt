/*
 * Keeps the signed-in user's product inventory and its stock movement log in Firestore, and
 * exposes them as one-shot suspend reads and live Flow queries. Collection references are rebuilt
 * from the current auth user on each access. Live product queries share listen, which bridges a
 * snapshot listener into a callbackFlow and removes it when collection ends. Filters for low
 * stock, out of stock and text search run on the client over the full product list. Stock changes
 * go through recordStockMovement, which writes the movement first and then the product's new
 * stockQuantity.
 */
package app.sync

import com.elveno.app.data.repository.categoryStatistics
import com.elveno.app.data.repository.stockAdjustment
import com.elveno.app.data.repository.stockMovementSummary
import com.elveno.app.data.repository.withComputedStock
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.StockMovement
import com.elveno.app.domain.model.StockMovementSummary
import com.elveno.app.domain.model.localNow
import com.elveno.app.domain.repository.CategoryStats
import com.elveno.app.domain.repository.InventoryRepository
import com.elveno.app.domain.repository.ProductSalesStats
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Inventario en Firestore (users/{uid}/products y users/{uid}/stockMovements) del usuario con sesión.
 */
class ProductRepository(val firestore: FirebaseFirestore) : InventoryRepository {

    /**
     * Throws IllegalStateException when no user is signed in, so every collection access below
     * does too.
     */
    private val uid: String
        get() = FirebaseAuth.getInstance().currentUser?.uid ?: throw IllegalStateException("Usuario no autenticado")

    val collection: CollectionReference get() = firestore.collection("users/$uid/products")
    val movements: CollectionReference get() = firestore.collection("users/$uid/stockMovements")

    /** Null si el documento no se puede leer como producto. */
    fun toProduct(doc: DocumentSnapshot): Product? = runCatching { doc.toProductDocument() }.getOrNull()

    /**
     * The listener object gets both this producer scope and the repository; the registration is
     * kept only so awaitClose can remove it.
     */
    private fun listen(query: Query): Flow<List<Product>> = callbackFlow {
        val registration = query.addSnapshotListener(ProductSnapshotListener(this, this@ProductRepository))
        awaitClose { registration.remove() }
    }

    // Las piezas de escucha emiten en un ProducerScope<Any?>; cada envío es una List<Product>.
    @Suppress("UNCHECKED_CAST")
    private fun anyFlow(block: suspend ProducerScope<Any?>.() -> Unit) = callbackFlow(block) as Flow<List<Product>>

    /**
     * Documents that cannot be parsed are dropped by mapNotNull rather than failing the whole
     * read.
     */
    private suspend fun products(): List<Product> = collection.get().await().documents.mapNotNull(::toProduct)

    /**
     * The new product's id is whatever AddProductContinuation.invokeSuspend returns.
     */
    override suspend fun addProduct(product: Product): String = AddProductContinuation(this, product).invokeSuspend()

    override suspend fun updateProduct(product: Product) {
        // set overwrites the whole document, with updatedAt set to now.
        collection.document(product.id).set(product.copy(updatedAt = localNow()).toDocument()).await()
    }

    override suspend fun deleteProduct(productId: String) = DeleteProductContinuation(this, productId).invokeSuspend()

    /**
     * A missing document and an unreadable one both give null.
     */
    override suspend fun getProductById(productId: String): Product? =
        collection.document(productId).get().await().takeIf { it.exists() }?.let(::toProduct)

    /**
     * Only the first match is read, so if several products share a SKU, just one of them comes
     * back.
     */
    override suspend fun getProductBySku(sku: String): Product? =
        collection.whereEqualTo("sku", sku).limit(1).get().await().documents.firstOrNull()?.let(::toProduct)

    /**
     * Runs through anyFlow: ActiveListenerProducer sends into an untyped producer scope, and the
     * resulting flow is cast to a product-list flow.
     */
    override fun getAllProducts(): Flow<List<Product>> = anyFlow { ActiveListenerProducer(this@ProductRepository).start(this) }

    override fun getProductsByCategory(categoryId: String) = listen(collection.whereEqualTo("customCategoryId", categoryId))

    /**
     * Each of these three opens its own listener on the whole collection and filters every
     * snapshot in memory.
     */
    override fun getLowStockProducts() = listen(collection).map { list -> list.filter { it.hasLowStock() } }

    override fun getOutOfStockProducts() = listen(collection).map { list -> list.filter { it.stockQuantity <= 0 } }

    /**
     * Case-insensitive substring match on name, SKU or description, with null fields skipped. An
     * empty query matches every product, because every string contains the empty string.
     */
    override fun searchProducts(query: String) = listen(collection).map { list ->
        list.filter { p -> listOfNotNull(p.name, p.sku, p.description).any { it.contains(query, ignoreCase = true) } }
    }

    /**
     * excludeProductId lets an edit check its own SKU. If only product p1 has the SKU and p1 is
     * excluded, nothing else matches and the result is false. With null, any match counts.
     */
    override suspend fun isSkuExists(sku: String, excludeProductId: String?): Boolean =
        collection.whereEqualTo("sku", sku).get().await().documents.any { it.id != excludeProductId }

    /**
     * A missing product counts as 0 in stock, so any quantity above 0 is unavailable, and a
     * quantity of 0 or less is always available.
     */
    override suspend fun isStockAvailable(productId: String, quantity: Int): Boolean =
        (getProductById(productId)?.stockQuantity ?: 0) >= quantity

    override suspend fun recordStockMovement(movement: StockMovement) {
        val product = getProductById(movement.productId) ?: throw IllegalArgumentException("Producto no encontrado")
        // withComputedStock gets the current stock so that the saved movement carries the
        // resulting newStock.
        val saved = movement.withComputedStock(product.stockQuantity)
        // There are two separate writes: the movement document first, then the product's
        // stockQuantity and updatedAt.
        movements.document(saved.id).set(saved.toDocument()).await()
        collection.document(product.id).update(mapOf("stockQuantity" to saved.newStock, "updatedAt" to localNow().toString())).await()
    }

    override fun getStockMovements(productId: String): Flow<List<StockMovement>> = callbackFlow {
        // Ordered by timestamp, newest first, on the server; a listener error closes the flow with
        // that error.
        val registration = movements.whereEqualTo("productId", productId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { value, error ->
                if (error != null) close(error) else trySend(value?.documents.orEmpty().map { it.toStockMovementDocument() })
            }
        awaitClose { registration.remove() }
    }

    /**
     * Fetches all of the product's movements and leaves the date range handling to
     * stockMovementSummary.
     */
    override suspend fun getStockMovementSummary(productId: String, startDate: String?, endDate: String?): StockMovementSummary =
        stockMovementSummary(productId, movements.whereEqualTo("productId", productId).get().await()
            .documents.map { it.toStockMovementDocument() }, startDate, endDate)

    override suspend fun updateProductStock(productId: String, newQuantity: Int, reason: String, description: String?) {
        val product = getProductById(productId) ?: throw IllegalArgumentException("Producto no encontrado")
        // stockAdjustment builds the movement from the current product, the target quantity and
        // the signed-in uid; recordStockMovement then looks the product up again before writing.
        recordStockMovement(stockAdjustment(product, newQuantity, reason, description, uid))
    }

    /**
     * Counts every document, including any that toProduct would reject.
     */
    override suspend fun getTotalProductCount(): Int = collection.get().await().size()

    /**
     * Sums purchasePrice × stockQuantity; for example, 3 units at 2.5 plus 2 units at 10 give
     * 27.5.
     */
    override suspend fun getTotalInventoryValue(): Double = products().sumOf { it.purchasePrice * it.stockQuantity }

    override suspend fun getTotalSaleValue(): Double = products().sumOf { it.salePrice * it.stockQuantity }

    override suspend fun getCategoryStatistics(): Map<String, CategoryStats> = categoryStatistics(products())

    /**
     * Takes the same untyped-producer route as getAllProducts, with the supplier handed to
     * SupplierListenerFlow.
     */
    override fun getProductsBySupplier(supplier: String): Flow<List<Product>> = anyFlow { SupplierListenerFlow(this@ProductRepository, supplier)(this) }

    /**
     * Takes the first limit products in read order, each wrapped with zero counts and totals and a
     * null last field. The least-selling variant below does the same from the end of the list.
     */
    override suspend fun getTopSellingProducts(limit: Int): List<ProductSalesStats> =
        products().take(limit).map { ProductSalesStats(it, 0, 0.0, 0, null) }

    override suspend fun getLeastSellingProducts(limit: Int): List<ProductSalesStats> =
        products().reversed().take(limit).map { ProductSalesStats(it, 0, 0.0, 0, null) }

    /**
     * Reads at most one product; true when that query succeeds, false on any thrown error.
     */
    override suspend fun syncWithCloud(): Boolean = runCatching { collection.limit(1).get().await() }.isSuccess
}
