/*
 * Implements ProductDao over a RoomDatabase for the products table. Each suspending method builds
 * a callable from this DAO, its argument and a small type code, and hands it with the database and
 * the caller's continuation to ComposeHelpers inside suspendCoroutineUninterceptedOrReturn. The
 * read methods first acquire a RoomSQLiteQuery and bind its arguments. The two list queries
 * instead return a Flow built by ComposeHelpers.createFlow from the query, the products table name
 * and a reader. The adapters and write queries are created once in init and kept in fields of the
 * DAO, which is passed to each callable.
 */
package app.collection.dao

import android.os.CancellationSignal
import androidx.loader.content.g_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.elveno.app.data.local.dao.ProductDao
import com.elveno.app.data.local.entity.ProductEntity
import util.ComposeHelpers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

class RoomProductDao(@JvmField val database: RoomDatabase) : ProductDao {

    /**
     * Type 5 selects the products INSERT OR REPLACE, so inserting a product that conflicts with a
     * stored row replaces that row.
     */
    @JvmField val insertionAdapter: TableInsertionAdapter

    /**
     * Type 1 selects the UPDATE rather than the DELETE statement.
     */
    @JvmField val updateAdapter: ProductDeleteOrUpdateAdapter

    @JvmField val deleteAdapter: ProductWriteQuery

    @JvmField val deleteAllProducts: ProductWriteQuery

    init {
        insertionAdapter = TableInsertionAdapter(this, database, 5)
        ProductDeleteOrUpdateAdapter(database, 0)
        updateAdapter = ProductDeleteOrUpdateAdapter(database, 1)
        ProductWriteQuery(database, 0)
        ProductWriteQuery(database, 1)
        ProductWriteQuery(database, 2)
        deleteAdapter = ProductWriteQuery(database, 3)
        deleteAllProducts = ProductWriteQuery(database, 4)
    }

    /**
     * ProductWriter gets type 1 here and type 0 in updateProduct. The block returns whatever
     * execute returns, so the call either finishes at once or suspends until the continuation is
     * resumed.
     */
    override suspend fun insertProduct(product: ProductEntity) {
        val callable = ProductWriter(this, product, 1)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.execute(database, callable, continuation)
        }
    }

    override suspend fun updateProduct(product: ProductEntity) {
        val callable = ProductWriter(this, product, 0)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.execute(database, callable, continuation)
        }
    }

    override suspend fun insertProducts(products: List<ProductEntity>) {
        val callable = g_2(12, this, products)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.execute(database, callable, continuation)
        }
    }

    /**
     * The 1 passed to acquire is the number of bind arguments, matched by the single bindString.
     * Each call gets a fresh CancellationSignal. Unlike getProductBySku, no isActive filter
     * applies.
     */
    override suspend fun getProductById(id: String): ProductEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE id = ?", 1)
        query.bindString(1, id)
        val signal = CancellationSignal()
        val callable = ProductReader(this, query, 1)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.executeQuery(database, false, signal, callable, continuation)
        }
    }

    override suspend fun deleteAllProducts() {
        val callable = DeleteAllCallable(this, 5)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.execute(database, callable, continuation)
        }
    }

    override suspend fun deleteProduct(id: String) {
        val callable = g_2(13, this, id)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.execute(database, callable, continuation)
        }
    }

    override fun getAllProducts(): Flow<List<ProductEntity>> {
        // Rows come sorted by name in ascending order, with zero bind arguments, and the table
        // array names the one table the query reads.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM products ORDER BY name ASC", 0)
        val tableNames = arrayOf("products")
        val callable = ProductReader(this, query, 0)
        return ComposeHelpers.createFlow(database, false, tableNames, callable)
    }

    override fun getLowStockProducts(): Flow<List<ProductEntity>> {
        // A product counts as low when its stock is at or under its minimum. Stock 3 with minimum
        // 5, or 5 with 5, is included, while 6 with 5 is not, and inactive products are left out.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM products WHERE stockQuantity <= minimumStock AND isActive = 1",
            0
        )
        val tableNames = arrayOf("products")
        val callable = ProductReader(this, query, 3)
        return ComposeHelpers.createFlow(database, false, tableNames, callable)
    }

    override suspend fun getProductBySku(sku: String): ProductEntity? {
        // Only active products match, so a product stored with isActive 0 is not found by its sku
        // here even though getProductById would return it.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE sku = ? AND isActive = 1", 1)
        query.bindString(1, sku)
        val signal = CancellationSignal()
        val callable = ProductReader(this, query, 2)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.executeQuery(database, false, signal, callable, continuation)
        }
    }

    override suspend fun getTotalProductCount(): Int {
        // COUNT(*) counts every row, inactive products included.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM products", 0)
        val signal = CancellationSignal()
        val callable = ProductReader(this, query, 4)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            ComposeHelpers.executeQuery(database, false, signal, callable, continuation)
        }
    }
}
