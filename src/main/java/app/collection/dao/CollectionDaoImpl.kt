/*
 * Implements CollectionDao for ElveNoDatabase. Reads bind their arguments into a RoomSQLiteQuery
 * and hand it, with a CollectionQueryCallable, to ComposeHelpers. The helper either returns a Flow
 * tied to the `collections` and `collection_items` tables or runs the query once with a
 * CancellationSignal. Writes wrap a callable that is given `this` and run it through
 * ComposeHelpers.execute; multi-step changes go through Room's withTransaction instead. The
 * adapter and statement objects are public fields built once per DAO instance.
 * attachCollectionItems fills a map of per-collection item lists from `collection_items`, and maps
 * that are too big for one query go to a helper.
 */
package app.collection.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.elveno.app.data.local.dao.CollectionDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import com.elveno.app.data.local.entity.CollectionWithItemsEntity
import kotlinx.coroutines.flow.Flow
import util.ComposeHelpers

class CollectionDaoImpl(database: ElveNoDatabase) : CollectionDao {
    /**
     * Every helper call and transaction in this class runs against this one database instance.
     */
    @JvmField val database: RoomDatabase = database
    /**
     * Kind 0 makes CollectionInsertAdapter write `collections` rows; kind 1, like any non-zero
     * kind, makes it write `collection_items` rows.
     */
    @JvmField val __insertAdapterOfCollectionEntity = CollectionInsertAdapter(database, 0)
    @JvmField val __insertAdapterOfCollectionItemEntity = CollectionInsertAdapter(database, 1)
    /**
     * The five CollectionStatement fields differ only in the kind number (0 to 4) passed to the
     * constructor.
     */
    @JvmField val __preparedStmtOfUpdateStatus = CollectionStatement(database, 0)
    @JvmField val __preparedStmtOfDeleteItems = CollectionStatement(database, 1)
    val throttleFirstAdapter = CollectionStatement(database, 2)
    @JvmField val __preparedStmtOfClearItems = CollectionStatement(database, 3)
    @JvmField val touchStatement = CollectionStatement(database, 4)
    /**
     * Its SQL has no WHERE clause, so executing it removes every row of `collections` regardless
     * of user.
     */
    @JvmField val deleteByUserStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM collections"
    }
    /**
     * Placeholders are status, updatedAt and id, in that order, and updateCollectionStatus passes
     * its arguments in that same order.
     */
    private val statusStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE collections SET status = ?, updatedAt = ? WHERE id = ?"
    }

    public override fun getCollectionFlow(userId: String): Flow<List<CollectionWithItemsEntity>> {
        // One argument, userId, goes in slot 1; rows come back with the most recently updated
        // first.
        val _statement: RoomSQLiteQuery = acquire("SELECT * FROM collections WHERE userId = ? ORDER BY updatedAt DESC", 1)
        _statement.bindString(1, userId)
        // Both table names are passed because each emitted CollectionWithItemsEntity combines a
        // `collections` row with its `collection_items` rows.
        val flow_arg: Flow<List<CollectionWithItemsEntity>> = ComposeHelpers.createFlow(
            database,
            true,
            arrayOf("collection_items", "collections"),
            CollectionQueryCallable(this, _statement, 0),
        )
        return flow_arg
    }

    public override suspend fun deleteCollectionById(collectionId: String) {
        // StringUpdateCallable serves three methods that differ only in the last argument: 2 here,
        // 1 in deleteCollectionsByUser and 0 in deleteItemsByCollection.
        val func = StringUpdateCallable(this, collectionId, 2)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun getCollectionCount(userId: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM collections WHERE userId = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        _statement.bindString(1, userId)
        val _showInput: CancellationSignal = CancellationSignal()
        val func = CollectionQueryCallable(this, _statement, 2)
        val result = ComposeHelpers.executeWithSignal(database, false, _showInput, func)
        // COUNT(*) yields exactly one row, so a user with no collections gives 0 rather than no
        // result.
        return result as Int
    }

    public override suspend fun insertCollection(collection: CollectionEntity) {
        val func = androidx.loader.content.g_2(1, this, collection)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun insertCollections(collections: List<CollectionEntity>) {
        // The same callable class handles both list inserts: 1 here for collections, 0 in
        // insertItems for items.
        val func = InsertListCallable(this, collections, 1)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun updateCollectionWithItems(collection: CollectionEntity, items: List<CollectionItemEntity>) {
        val func = CollectionUpsertFunction(0, this, collection, items)
        // Inside withTransaction, everything the function does with the collection and its items
        // commits together, or is rolled back together if it throws.
        @Suppress("UNCHECKED_CAST") val result = database.withTransaction(func as suspend () -> Unit)
        return result
    }

    public override suspend fun insertItems(items: List<CollectionItemEntity>) {
        val func = InsertListCallable(this, items, 0)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun deleteCollection(collectionId: String) {
        val func = SuspendInvokeAdapter(this, collectionId)
        // Running the delete in a transaction means a failure partway through leaves no partial
        // removal.
        @Suppress("UNCHECKED_CAST") val result = database.withTransaction(func as suspend () -> Unit)
        return result
    }

    public override suspend fun getCollectionById(id: String, userId: String): CollectionWithItemsEntity? {
        val _sql: String = "SELECT * FROM collections WHERE id = ? AND userId = ?"
        // Two arguments, id then userId; because of the userId condition, an id owned by another
        // user returns null.
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        _statement.bindString(1, id)
        _statement.bindString(2, userId)
        val _showInput: CancellationSignal = CancellationSignal()
        val func = CollectionQueryCallable(this, _statement, 1)
        val result = ComposeHelpers.executeWithSignal(database, true, _showInput, func)
        // When no row matches, the result is null, hence the nullable cast.
        return result as CollectionWithItemsEntity?
    }

    public override suspend fun deleteCollectionsByUser(userId: String) {
        val func = StringUpdateCallable(this, userId, 1)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun deleteAllCollections() {
        // DeleteAllCallable is also used by SaleDaoImpl with kind 6; kind 0 is used here.
        val func = DeleteAllCallable(this, 0)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun deleteItemsByCollection(collectionId: String) {
        val func = StringUpdateCallable(this, collectionId, 0)
        val result = ComposeHelpers.execute(database, func)
        return result
    }

    public override suspend fun updateCollectionStatus(collectionId: String, status: String, updatedAt: Long) {
        // The trailing arguments fill the statement's placeholders positionally: status,
        // updatedAt, collectionId.
        ComposeHelpers.executeStatement(database, statusStatement, status, updatedAt, collectionId)
    }

    /**
     * Fills each list in [_map] with the items of the collection id it is keyed by;
     * maps with more than 999 keys are handed to the helper to be loaded in chunks.
     */
    /** Cambia la plantilla web de las colecciones asociadas al cliente. */
    public override suspend fun updateTemplateForCustomer(customerId: String, template: String, updatedAt: Long) =
        ComposeHelpers.execute(database, ExecuteUpdateCallable(this, template, updatedAt, customerId))

    /**
     * Each key is a collection id whose list gets that collection's items appended; existing list
     * contents stay, and keys without rows keep their list as is.
     */
    fun attachCollectionItems(_map: ArrayMap<String, ArrayList<CollectionItemEntity>>) {
        // With no keys there is nothing to load, so the database is not touched.
        if (_map.isEmpty()) {
            return
        }
        // 999 is the long-standing SQLite default limit on bound parameters per statement; one
        // parameter per key means a bigger map cannot fit in a single IN list.
        if (_map.size > 999) {
            @Suppress("UNCHECKED_CAST") ComposeHelpers.processLargeMap(_map, FlowCallbackAdapter(this, 0) as (ArrayMap<String, ArrayList<CollectionItemEntity>>) -> Unit)
        } else {
            val _stringBuilder: StringBuilder = StringBuilder("SELECT `localId`,`collectionId`,`productId`,`notes`,`displayOrder`,`isFeatured`,`specialPrice` FROM `collection_items` WHERE `collectionId` IN (")
            val _inputSize: Int = _map.size
            // One placeholder is appended per key; for example, 3 keys give three placeholders and
            // a statement acquired with 3 arguments.
            ComposeHelpers.appendPlaceholders(_inputSize, _stringBuilder)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            val _stmtArgsCount: Int = 0 + _inputSize + 0
            val _stmt: RoomSQLiteQuery = acquire(_sql, _stmtArgsCount)
            var _argIndex: Int = 1
            // Keys are bound in the map's iteration order from index 1, matching the placeholders
            // one to one.
            for (_mapKey in _map.keys) {
                _stmt.bindString(_argIndex, _mapKey)
                _argIndex++
            }
            val _cursor: Cursor = ComposeHelpers.query(database, _stmt, false)
            try {
                // If the result has no collectionId column, the method returns early, and the
                // finally block still closes the cursor.
                val _itemKeyIndex: Int = ComposeHelpers.getColumnIndex("collectionId", _cursor)
                if (_itemKeyIndex == -1) {
                    return
                }
                while (_cursor.moveToNext()) {
                    val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                    // A row whose collectionId is not a key in the map is skipped.
                    val _tmpRelation: ArrayList<CollectionItemEntity>? = _map[_tmpKey]
                    if (_tmpRelation != null) {
                        // Positions 0 to 6 follow the SELECT column list exactly, so reordering
                        // that list breaks these reads.
                        val _tmpLocalId: Long = _cursor.getLong(0)
                        val _tmpCollectionId: String = _cursor.getString(1)
                        val _tmpProductId: String = _cursor.getString(2)
                        val _tmpNotes: String? = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        val _tmpDisplayOrder: Int = _cursor.getInt(4)
                        // isFeatured is stored as an integer; any non-zero value reads as true.
                        val _tmpIsFeatured: Boolean = _cursor.getInt(5) != 0
                        val _tmpSpecialPrice: Double? = if (_cursor.isNull(6)) null else _cursor.getDouble(6)
                        val _item: CollectionItemEntity = CollectionItemEntity(_tmpLocalId, _tmpCollectionId, _tmpProductId, _tmpNotes, _tmpDisplayOrder, _tmpIsFeatured, _tmpSpecialPrice)
                        _tmpRelation.add(_item)
                    }
                }
            } finally {
                _cursor.close()
            }
        }
    }
}
