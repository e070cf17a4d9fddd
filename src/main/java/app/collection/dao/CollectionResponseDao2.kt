/*
 * Room DAO for collection responses and their items. Writes to a single table use shared
 * statements or insert adapters through ComposeHelpers. Reads of responses with their items rely
 * on loadItems, which fills an ArrayMap keyed by response id using one IN query. Callers put an
 * empty list under each id before the call, as getItemsByResponse does, and read the lists
 * afterward.
 */
package app.collection.dao

import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.elveno.app.data.local.dao.CollectionResponseDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import com.elveno.app.data.local.entity.CollectionResponseWithItemsEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import util.ComposeHelpers

/**
 * Room data access for `collection_responses` and their items; lecturas con
 * CollectionResponseQuery (0 lista con ítems, 1 uno con ítems, 2 uno solo, otro lista simple).
 */
class CollectionResponseDao2(database: ElveNoDatabase) : CollectionResponseDao {
    @JvmField val database: RoomDatabase = database
    /**
     * The same database as database; the private statement helper builds its statements on this
     * one.
     */
    @JvmField val roomDatabase: RoomDatabase = database
    private val responseAdapter = CollectionResponseInsertAdapter(database, 0)
    private val itemAdapter = CollectionResponseInsertAdapter(database, 1)
    /**
     * The integer selects which SQL each CollectionResponseStatement carries.
     */
    @JvmField val deleteItemsStatement = CollectionResponseStatement(database, 0)
    @JvmField val deleteByCollectionStatement = CollectionResponseStatement(database, 1)
    @JvmField val statusStatement = CollectionResponseStatement(database, 2)
    @JvmField val syncedStatement = CollectionResponseStatement(database, 3)
    @JvmField val updateResponseStatement = CollectionResponseStatement(database, 4)
    private val deleteAllStatement = statement("DELETE FROM collection_responses")
    private val deleteItemStatement = statement("DELETE FROM collection_response_items WHERE responseId = ? AND productId = ?")
    private val quantityStatement = statement("UPDATE collection_response_items SET quantity = ? WHERE responseId = ? AND productId = ?")

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement, which reuses one compiled statement between
     * acquire and release.
     */
    private fun statement(sql: String) = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery() = sql
    }

    /** Agrega a cada pedido del mapa sus ítems. */
    fun loadItems(map: ArrayMap<String, ArrayList<CollectionResponseItemEntity>>) {
        // An empty map runs no query.
        if (map.isEmpty) return
        // Larger maps go to ComposeHelpers.processLargeMap with a callback into this DAO, so the
        // query below never binds more than 999 parameters.
        if (map.size > 999) {
            @Suppress("UNCHECKED_CAST")
            ComposeHelpers.processLargeMap(map, FlowCallbackAdapter(this, 1) as (ArrayMap<String, ArrayList<CollectionResponseItemEntity>>) -> Unit)
            return
        }
        // The column order fixes the cursor indexes read below: 0 is responseId and 5 is
        // customization.
        val sql = StringBuilder("SELECT `responseId`,`productId`,`quantity`,`rating`,`notes`,`customization` FROM `collection_response_items` WHERE `responseId` IN (")
        // Must append exactly map.size placeholders, matching the count passed to acquire and the
        // bindings that follow.
        ComposeHelpers.appendPlaceholders(map.size, sql)
        val query = RoomSQLiteQuery.acquire(sql.append(")").toString(), map.size)
        // Keys bind from index 1 in the map's iteration order; the order has no effect on an IN
        // match.
        map.keys.forEachIndexed { i, key -> query.bindString(i + 1, key) }
        try {
            ComposeHelpers.query(database, query, false).use { c ->
                while (c.moveToNext()) {
                    // Rows whose responseId is not a key are skipped. rating, notes and
                    // customization become null when their column is NULL.
                    map[c.getString(0)]?.add(
                        CollectionResponseItemEntity(
                            c.getString(0), c.getString(1), c.getInt(2), if (c.isNull(3)) null else c.getInt(3),
                            if (c.isNull(4)) null else c.getString(4), if (c.isNull(5)) null else c.getString(5)
                        )
                    )
                }
            }
        } finally {
            // Released in finally, so the pooled query is returned even when reading throws.
            query.release()
        }
    }

    fun attachRelatedItems(map: ArrayMap<String, ArrayList<CollectionResponseItemEntity>>) = loadItems(map)

    /**
     * Observes both tables, so a change to the items also re-emits; the newest responses come
     * first.
     */
    override fun observeResponses(collectionId: String): Flow<List<CollectionResponseWithItemsEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM collection_responses WHERE collectionId = ? ORDER BY createdAt DESC", 1)
        query.bindString(1, collectionId)
        return ComposeHelpers.createFlow(
            database, true, arrayOf("collection_response_items", "collection_responses"), CollectionResponseQuery(this, query, 0)
        )
    }

    /**
     * Kind 2 maps at most one row, and an unknown id gives null.
     */
    override suspend fun getResponseById(id: String): CollectionResponseEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM collection_responses WHERE id = ?", 1)
        query.bindString(1, id)
        return ComposeHelpers.executeCancellable(database, false, CancellationSignal(), CollectionResponseQuery(this, query, 2)) as CollectionResponseEntity?
    }

    /**
     * Runs loadItems on a map with one key. With no item rows, the result is the empty list put
     * here, and the !! holds because the key was just added.
     */
    override suspend fun getItemsByResponse(responseId: String): List<CollectionResponseItemEntity> =
        ComposeHelpers.executeCancellable(database, false, CancellationSignal(), Callable {
            val map = ArrayMap<String, ArrayList<CollectionResponseItemEntity>>()
            map[responseId] = ArrayList()
            loadItems(map)
            map[responseId]!!
        })

    /**
     * Unlike the other methods, this one is not an override.
     */
    suspend fun insertResponse(response: CollectionResponseEntity) =
        ComposeHelpers.execute(database, Callable { responseAdapter.insert(response) })

    override suspend fun insertResponseItems(items: List<CollectionResponseItemEntity>) =
        ComposeHelpers.execute(database, Callable { itemAdapter.insert(items) })

    override suspend fun deleteResponseItems(responseId: String) =
        ComposeHelpers.executeStatement(database, deleteItemsStatement, responseId)

    /**
     * CollectionUpsertFunction runs inside withTransaction, so its writes are committed together
     * or not at all.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun insertResponseWithItems(response: CollectionResponseEntity, items: List<CollectionResponseItemEntity>) =
        database.withTransaction(CollectionUpsertFunction(1, this, response, items) as suspend () -> Unit)

    override suspend fun deleteResponsesByCollection(collectionId: String) =
        ComposeHelpers.executeStatement(database, deleteByCollectionStatement, collectionId)

    override suspend fun deleteAllResponses() = ComposeHelpers.executeStatement(database, deleteAllStatement)

    /**
     * Binds status, updatedAt, the constant true, and id in that order, which must match the
     * placeholders of statusStatement.
     */
    override suspend fun updateResponseStatus(id: String, status: String, updatedAt: Long) =
        ComposeHelpers.executeStatement(database, statusStatement, status, updatedAt, true, id)

    override suspend fun deleteResponseItem(responseId: String, productId: String) =
        ComposeHelpers.executeStatement(database, deleteItemStatement, responseId, productId)

    /**
     * The bind order follows the SQL: quantity, then responseId, then productId.
     */
    override suspend fun updateResponseItemQuantity(responseId: String, productId: String, quantity: Long) =
        ComposeHelpers.executeStatement(database, quantityStatement, quantity, responseId, productId)

    /**
     * The delete and the insert share one transaction, so if the insert fails, the delete is
     * undone as well and the old items remain.
     */
    override suspend fun updateResponseItems(responseId: String, items: ArrayList<CollectionResponseItemEntity>) =
        database.withTransaction {
            deleteResponseItems(responseId)
            insertResponseItems(items)
        }
}
