/*
 * Reads and writes invoice rows through Room. Each read binds its arguments into a pooled
 * RoomSQLiteQuery and passes it, with an InvoiceQueryCallable, to ComposeHelpers. List reads
 * return a Flow registered on the invoices table, and single-row reads return a cancellable
 * one-shot result cast to a nullable entity. Each write is a Callable given to
 * ComposeHelpers.execute that opens a transaction, runs an adapter or shared statement, marks
 * success and ends the transaction. Several public and private fields are aliases, so both names
 * reach one shared instance.
 */
package app.collection.dao

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.InvoiceEntity
import app.serialization.InvoiceItemListJson
import java.util.concurrent.Callable
import util.ComposeHelpers
import kotlinx.coroutines.flow.Flow

class InvoiceDaoImpl(
    database: ElveNoDatabase
) : InvoiceDao {
    /**
     * Both fields refer to the same database passed to the constructor.
     */
    @JvmField val database: RoomDatabase = database
    @JvmField val __db: RoomDatabase = database

    // The items column is JSON of the domain invoice items.
    @JvmField val converters = InvoiceItemListJson()
    /**
     * Same InvoiceItemListJson instance as converters, not a second converter.
     */
    @JvmField val itemsConverter = converters

    @JvmField val insertAdapter = TableInsertionAdapter(this, database, 4)
    /**
     * Alias of insertAdapter, so insertInvoice and insertInvoices both write through this one
     * adapter.
     */
    private val __insertAdapterOfInvoiceEntity = insertAdapter

    @JvmField val deleteAdapter = InvoiceDeleteUpdateAdapter(this, database, 0)

    // UPDATE OR ABORT matches on the old `id`; if no row has that id nothing is written and no
    // error is raised.
    private val __updateAdapterOfInvoiceEntity = InvoiceDeleteUpdateAdapter(this, database, 1)

    @JvmField val updateAdapter: SharedSQLiteStatement = InvoiceStatement(database, 0)
    /**
     * Same InvoiceStatement as updateAdapter; deleteInvoice acquires it and binds the id at index
     * 1.
     */
    private val __preparedStmtOfDeleteInvoice: SharedSQLiteStatement = updateAdapter
    @JvmField val twoArgAdapter: SharedSQLiteStatement = InvoiceStatement(database, 1)

    /**
     * Room compiles createQuery on first use and reuses the compiled statement while it is not
     * held; deleteInvoicesBySale binds the sale id to the single placeholder.
     */
    private val __preparedStmtOfDeleteInvoicesBySale: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        protected override fun createQuery(): String = "DELETE FROM invoices WHERE saleId = ?"
    }

    @JvmField val clearAdapter = InvoiceStatement(database, 2)
    /**
     * Alias of clearAdapter, used by deleteAllInvoices, which binds no arguments before executing
     * it.
     */
    private val __preparedStmtOfDeleteAllInvoices: SharedSQLiteStatement = clearAdapter

    override suspend fun deleteInvoice(id: String) {
        ComposeHelpers.execute(database, Callable {
            // Acquire and bind come before the transaction, and the outer finally releases the
            // statement even when the delete or the transaction throws, so the shared statement is
            // never left marked in use.
            val statement = __preparedStmtOfDeleteInvoice.acquire()
            statement.bindString(1, id)
            try {
                database.beginTransaction()
                try {
                    // The returned row count is discarded, so a call that deletes nothing still
                    // completes normally.
                    statement.executeUpdateDelete()
                    // If executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the transaction back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteInvoice.release(statement)
            }
        })
    }

    override fun getInvoicesByDateRange(startDate: String, endDate: String): Flow<List<InvoiceEntity>> {
        // Both bounds are inclusive and compared as text, so stored date strings must sort like
        // the dates they hold for the range and the newest-first order to be right; 2 is the
        // argument count.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE date >= ? AND date <= ? ORDER BY date DESC", 2)
        query.bindString(1, startDate)
        query.bindString(2, endDate)
        return ComposeHelpers.createFlow(database, false, arrayOf("invoices"), InvoiceQueryCallable(this, query, 3))
    }

    override suspend fun updateInvoice(invoice: InvoiceEntity) {
        ComposeHelpers.execute(database, Callable {
            database.beginTransaction()
            try {
                __updateAdapterOfInvoiceEntity.handle(invoice)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun getInvoiceBySaleId(saleId: String): InvoiceEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE saleId = ?", 1)
        query.bindString(1, saleId)
        val signal = CancellationSignal()
        // The cast to InvoiceEntity? lets a null result through as null, while any other
        // non-entity result throws ClassCastException.
        return ComposeHelpers.executeCancellable(database, false, signal, InvoiceQueryCallable(this, query, 2)) as InvoiceEntity?
    }

    override suspend fun insertInvoice(invoice: InvoiceEntity) {
        ComposeHelpers.execute(database, Callable {
            database.beginTransaction()
            try {
                __insertAdapterOfInvoiceEntity.insert(invoice)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override fun getAllInvoices(): Flow<List<InvoiceEntity>> {
        // The 0 is the bound-argument count, since this query has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices ORDER BY date DESC", 0)
        return ComposeHelpers.createFlow(database, false, arrayOf("invoices"), InvoiceQueryCallable(this, query, 0))
    }

    override suspend fun deleteAllInvoices() {
        ComposeHelpers.execute(database, Callable {
            val statement = __preparedStmtOfDeleteAllInvoices.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAllInvoices.release(statement)
            }
        })
    }

    override fun getInvoicesByCustomer(customerId: String): Flow<List<InvoiceEntity>> {
        // Its one placeholder is filled with customerId, and rows come newest first by the date
        // text.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE customerId = ? ORDER BY date DESC", 1)
        query.bindString(1, customerId)
        return ComposeHelpers.createFlow(database, false, arrayOf("invoices"), InvoiceQueryCallable(this, query, 4))
    }

    override suspend fun getInvoiceById(id: String): InvoiceEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE id = ?", 1)
        query.bindString(1, id)
        val signal = CancellationSignal()
        return ComposeHelpers.executeCancellable(database, false, signal, InvoiceQueryCallable(this, query, 1)) as InvoiceEntity?
    }

    override suspend fun deleteInvoicesBySale(saleId: String) {
        ComposeHelpers.execute(database, Callable {
            val statement = __preparedStmtOfDeleteInvoicesBySale.acquire()
            statement.bindString(1, saleId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteInvoicesBySale.release(statement)
            }
        })
    }

    override suspend fun insertInvoices(invoices: List<InvoiceEntity>) {
        ComposeHelpers.execute(database, Callable {
            database.beginTransaction()
            try {
                // The whole list goes through one transaction, so if any element fails, the rows
                // already written in this call are rolled back.
                __insertAdapterOfInvoiceEntity.insert(invoices)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Pone la misma plantilla a todas las facturas. */
    override suspend fun updateAllTemplates(template: String) = ComposeHelpers.execute(database, CollectionDeleteCallable(this, template, 1))
}
