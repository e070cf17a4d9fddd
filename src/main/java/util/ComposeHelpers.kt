/*
 * Gathers the Room calls the DAO code uses into one object of static functions, so Java-shaped
 * callers reach Room's query, cursor, placeholder and coroutine helpers through one name. Reads go
 * through query or queryOnce, and writes go through the execute overloads, which run a Callable in
 * a Room transaction off the caller's thread. The upsert and delete helpers chain DAO calls in a
 * fixed order. Many members only delegate to another member, so changing the target changes every
 * alias with it.
 */
package util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders as appendRoomPlaceholders
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndex as roomColumnIndex
import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.collection.dao.CollectionDaoImpl
import app.collection.dao.CollectionResponseDao2
import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * Llamadas de Room que usan las implementaciones de DAO (DBUtil, CursorUtil, CoroutinesRoom).
 */
object ComposeHelpers {
    /**
     * Runs the query with no cancellation signal; the caller owns the returned cursor and must
     * close it.
     */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = roomQuery(db, query, maybeCopy, null)

    @JvmStatic
    fun queryCursor(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = query(db, query, maybeCopy)

    /**
     * Takes the column name first, unlike Room's helper, and throws when the cursor has no such
     * column instead of returning -1.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(name: String, cursor: Cursor): Int = roomColumnIndexOrThrow(cursor, name)

    /**
     * columnIndex, columnIndexOf and mapColumnIndex all delegate to getColumnIndexOrThrow and
     * share its throwing behaviour.
     */
    @JvmStatic
    fun columnIndex(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(name, cursor)

    @JvmStatic
    fun columnIndexOf(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(name, cursor)

    @JvmStatic
    fun mapColumnIndex(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(name, cursor)

    /** -1 si la columna no está. */
    @JvmStatic
    fun getColumnIndex(name: String, cursor: Cursor): Int = roomColumnIndex(cursor, name)

    /**
     * Appends count question marks separated by commas for an IN list: 3 gives "?,?,?" and 0
     * appends nothing.
     */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) = appendRoomPlaceholders(builder, count)

    /** Trae una relación de más de 999 claves en tandas. */
    @JvmStatic
    fun <K : Any, V> processLargeMap(map: ArrayMap<K, V>, fetch: (ArrayMap<K, V>) -> Unit) = recursiveFetchArrayMap(map, true, fetch)

    /**
     * Drops Room's FTS synchronisation triggers from the database before a migration runs.
     */
    @JvmStatic
    fun preMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)

    /**
     * Casts the untyped Callable to Callable<T> without a check. The Flow re-runs it and emits
     * again whenever one of tableNames is invalidated.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<*>): Flow<T> =
        CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable as Callable<T>)

    /** Escritura en una transacción, fuera del hilo principal. */
    @JvmStatic
    suspend fun execute(db: RoomDatabase, callable: Callable<*>) {
        // Passes inTransaction as true, so every write through this overload runs inside a Room
        // transaction; the Callable's return value is dropped.
        CoroutinesRoom.execute(db, true, callable)
    }

    /** La misma escritura con la continuación explícita. */
    @JvmStatic
    @JvmName("executeWithContinuation")
    fun execute(db: RoomDatabase, callable: Callable<*>, continuation: Continuation<Unit>): Any? =
        suspend { execute(db, callable) }.startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    suspend fun executeSuspend(db: RoomDatabase, callable: Callable<*>) = execute(db, callable)

    @JvmStatic
    suspend fun runInTransaction(db: RoomDatabase, callable: Callable<*>) = execute(db, callable)

    /** Lectura cancelable. */
    @JvmStatic
    suspend fun <T> execute(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<T>): T =
        CoroutinesRoom.execute(db, inTransaction, signal, callable)

    /**
     * executeWithSignal, executeCancellable and executeWithCancellation all delegate to the
     * cancellable read. Cancelling the calling coroutine cancels the signal, which stops the
     * running query.
     */
    @JvmStatic
    suspend fun <T> executeWithSignal(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<T>): T =
        execute(db, inTransaction, signal, callable)

    @JvmStatic
    suspend fun <T> executeCancellable(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<T>): T =
        execute(db, inTransaction, signal, callable)

    @JvmStatic
    suspend fun <T> executeWithCancellation(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<T>): T =
        execute(db, inTransaction, signal, callable)

    /**
     * Entry point for callers that pass a continuation by hand. It returns the result directly
     * when the read finishes without suspending; otherwise it returns the suspension marker and
     * later resumes the continuation.
     */
    @JvmStatic
    fun executeQuery(db: RoomDatabase, inTransaction: Boolean, signal: CancellationSignal, callable: Callable<*>, continuation: Continuation<Nothing>): Any? =
        @Suppress("UNCHECKED_CAST")
        suspend { execute(db, inTransaction, signal, callable) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /** Reemplaza una colección y sus ítems (dentro de la transacción del llamador). */
    @JvmStatic
    suspend fun upsertCollection(dao: CollectionDaoImpl, collection: CollectionEntity, items: List<CollectionItemEntity>) {
        // Writes the collection row first, then clears its old items, then inserts the new list,
        // so only the given items remain and an empty list leaves the collection with none.
        // Without the caller's transaction, a failure between steps could leave the items cleared.
        dao.insertCollection(collection)
        dao.deleteItemsByCollection(collection.id)
        dao.insertItems(items)
    }

    /** Reemplaza un pedido y sus ítems (dentro de la transacción del llamador). */
    @JvmStatic
    suspend fun upsertCollectionResponse(dao: CollectionResponseDao2, response: CollectionResponseEntity, items: List<CollectionResponseItemEntity>) {
        // Uses the same three-step order as upsertCollection, for a response and its items.
        dao.insertResponse(response)
        dao.deleteResponseItems(response.id)
        dao.insertResponseItems(items)
    }

    /** Borra los ítems y luego la colección. */
    @JvmStatic
    suspend fun callSuspending(dao: CollectionDaoImpl, collectionId: String) {
        // Items are deleted first, so no item row points at a removed collection between the two
        // deletes.
        dao.deleteItemsByCollection(collectionId)
        dao.deleteCollectionById(collectionId)
    }

    /** Enlaza cada valor en su posición (desde 1) según su tipo. */
    private fun bindAll(program: SupportSQLiteProgram, args: Array<out Any?>) = args.forEachIndexed { i, value ->
        when (value) {
            // Indices start at 1, as SQLite requires: args ("a", true, 3) bind "a" at 1, 1L at 2
            // and 3L at 3. A Double is bound as a double, other numbers go through toLong, and
            // anything else is bound as its toString text.
            null -> program.bindNull(i + 1)
            is String -> program.bindString(i + 1, value)
            is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
            is Double -> program.bindDouble(i + 1, value)
            is Number -> program.bindLong(i + 1, value.toLong())
            else -> program.bindString(i + 1, value.toString())
        }
    }

    /** Ejecuta una sentencia compartida con [args] en una transacción. */
    @JvmStatic
    suspend fun executeStatement(db: RoomDatabase, statement: SharedSQLiteStatement, vararg args: Any?) = execute(db, Callable {
        // The shared statement is acquired for each call and handed back in finally, so the next
        // caller can reuse it even when the update throws.
        val stmt = statement.acquire()
        bindAll(stmt, args)
        try {
            // The row count from executeUpdateDelete is not passed back; the function yields Unit.
            db.runInTransaction(Callable { stmt.executeUpdateDelete() })
        } finally {
            statement.release(stmt)
        }
    })

    /** Consulta de una vez: [read] recibe el cursor. */
    @JvmStatic
    suspend fun <T> queryOnce(db: RoomDatabase, sql: String, vararg args: Any?, read: (Cursor) -> T): T {
        // Acquires a pooled query sized for args.size bindings; it is released inside the Callable
        // once the cursor has been read.
        val q = RoomSQLiteQuery.acquire(sql, args.size)
        bindAll(q, args)
        // Runs outside a transaction with a fresh signal, so cancelling the coroutine can stop the
        // query.
        return execute(db, false, CancellationSignal(), Callable {
            try {
                // use closes the cursor after read returns, so read must take everything it needs
                // before returning.
                query(db, q, false).use(read)
            } finally {
                q.release()
            }
        })
    }
}
