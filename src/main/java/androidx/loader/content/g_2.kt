/*
 * Runs one Room DAO write, chosen by kind, as a Callable, and every write runs inside a database
 * transaction. Inserts take arg as either one entity or a list. Deletes bind arg as the single
 * string parameter of a shared statement, and kind 10 passes arg to an update adapter. All helpers
 * read the same arg and the DAO's database, so arg must have the type the chosen kind expects.
 */
package androidx.loader.content

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.collection.dao.CollectionDaoImpl
import app.collection.dao.CustomerDaoImpl
import app.collection.dao.ExpenseDaoImpl
import app.collection.dao.InspirationTipDaoImpl
import app.collection.dao.RoomProductDao
import app.collection.dao.SaleDaoImpl
import app.collection.dao.StockMovementDaoImpl
import java.util.concurrent.Callable

/**
 * Escrituras de los DAO que reciben una entidad, una lista o un id; [kind] elige cuál.
 */
class g_2(private val kind: Int, private val dao: Any, private val arg: Any?) : Callable<Unit> {
    override fun call() {
        // Kinds 2, 3, 4 and 11, and anything above 17, reach the else branch; kind 11, for
        // example, throws IllegalArgumentException with the message kind 11.
        when (kind) {
            1 -> (dao as CollectionDaoImpl).run { insert(database, __insertAdapterOfCollectionEntity) }
            5 -> (dao as CustomerDaoImpl).run { insert(database, __insertAdapterOfCustomerEntity) }
            6 -> (dao as CustomerDaoImpl).run { delete(database, clearStatement) }
            7 -> (dao as ExpenseDaoImpl).run { insert(database, insertAdapter) }
            8 -> (dao as ExpenseDaoImpl).run { delete(database, deleteQuery) }
            9 -> (dao as InspirationTipDaoImpl).run { insert(database, insertionAdapter) }
            10 -> (dao as InspirationTipDaoImpl).run { inTransaction(database) { updateAdapter.handle(arg!!) } }
            12 -> (dao as RoomProductDao).run { insert(database, insertionAdapter) }
            13 -> (dao as RoomProductDao).run { delete(database, deleteAdapter) }
            14 -> (dao as SaleDaoImpl).run { insert(database, __insertAdapterOfSaleEntity) }
            15 -> (dao as SaleDaoImpl).run { delete(database, setterAdapter) }
            // Kinds 16 and 17 perform the same insert.
            16, 17 -> (dao as StockMovementDaoImpl).run { insert(database, insertAdapter) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Success is marked only after block returns, so a throw from block ends the transaction
     * without a commit and the write is rolled back.
     */
    private fun inTransaction(db: RoomDatabase, block: () -> Unit) {
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Inserta la entidad o la lista recibida. */
    @Suppress("UNCHECKED_CAST")
    private fun insert(db: RoomDatabase, adapter: EntityInsertionAdapter<Any>) = inTransaction(db) {
        // A List arg goes to the list insert and any other non-null arg to the single insert; a
        // null arg throws at the !!.
        if (arg is List<*>) adapter.insert(arg as List<Any>) else adapter.insert(arg!!)
    }

    /** Ejecuta la sentencia compartida con el id recibido como único parámetro. */
    private fun delete(db: RoomDatabase, statement: SharedSQLiteStatement) {
        // The statement object is shared, so each acquire must be matched by the release in
        // finally.
        val stmt = statement.acquire()
        stmt.bindString(1, arg as String)
        try {
            inTransaction(db) { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }
}
