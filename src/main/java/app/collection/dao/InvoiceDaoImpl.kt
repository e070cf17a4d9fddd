package app.collection.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.InvoiceEntity
import app.serialization.InvoiceItemListJson
import app.serialization.LocalDateTimeParser
import dbsupport.DatabaseCoroutines
import invoicing.InvoiceConverter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room data access for the `invoices` table; each write runs inside its own transaction, and list
 * reads are flows that re-query when `invoices` changes.
 */
class InvoiceDaoImpl(
    database: ElveNoDatabase
) : InvoiceDao {
    private val database: RoomDatabase = database

    private val __converterAppUiScreensSalesInvoiceInvoiceConverter = InvoiceConverter()
    private val __invoiceItemListJson = InvoiceItemListJson()

    private val __insertAdapterOfInvoiceEntity: EntityInsertionAdapter<InvoiceEntity>

    private val __updateAdapterOfInvoiceEntity: EntityDeletionOrUpdateAdapter<InvoiceEntity>

    private val __preparedStmtOfDeleteInvoice: SharedSQLiteStatement

    private val __preparedStmtOfDeleteInvoicesBySale: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllInvoices: SharedSQLiteStatement

    private val __localDateParser = LocalDateTimeParser()

    init {
        this.__insertAdapterOfInvoiceEntity = object : EntityInsertionAdapter<InvoiceEntity>(database) {
            // INSERT OR REPLACE means a row whose `id` already exists is overwritten, not
            // rejected, so inserting twice acts as an upsert.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `invoices` (`id`,`saleId`,`customerId`,`customerName`,`date`,`subtotal`,`itva`,`total`,`dueDate`,`status`,`paymentMethod`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SupportSQLiteStatement,
                entity: InvoiceEntity,
            ) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.saleId)
                statement.bindString(3, entity.customerId)
                statement.bindString(4, entity.customerName)
                // Dates are stored as strings, so the range query and the ORDER BY on `date`
                // compare text; this only matches time order if the parser writes a sortable
                // fixed-width form.
                statement.bindString(5, __localDateParser.toString(entity.date))
                statement.bindDouble(6, entity.subtotal)
                statement.bindDouble(7, entity.itva)
                statement.bindDouble(8, entity.total)
                statement.bindString(9, __localDateParser.toString(entity.dueDate))
                statement.bindString(10, entity.status)
                // `paymentMethod` is the only nullable column, so it is the only one bound with an
                // explicit NULL.
                val _tmp: String? = entity.paymentMethod
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp)
                }
                statement.bindString(12, entity.notes)
            }
        }
        // The delete adapter is built but never kept
        object : EntityDeletionOrUpdateAdapter<InvoiceEntity>(database) {
            protected override fun createQuery(): String = "DELETE FROM `invoices` WHERE `id` = ?"

            protected override fun bind(
                statement: SupportSQLiteStatement,
                entity: InvoiceEntity,
            ) {
                statement.bindString(1, entity.id)
            }
        }
        this.__updateAdapterOfInvoiceEntity = object : EntityDeletionOrUpdateAdapter<InvoiceEntity>(database) {
            // UPDATE OR ABORT matches on the old `id` (parameter 13); if no row has that id
            // nothing is written and no error is raised.
            protected override fun createQuery(): String = "UPDATE OR ABORT `invoices` SET `id` = ?,`saleId` = ?,`customerId` = ?,`customerName` = ?,`date` = ?,`subtotal` = ?,`itva` = ?,`total` = ?,`dueDate` = ?,`status` = ?,`paymentMethod` = ?,`notes` = ? WHERE `id` = ?"

            protected override fun bind(
                statement: SupportSQLiteStatement,
                entity: InvoiceEntity,
            ) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.saleId)
                statement.bindString(3, entity.customerId)
                statement.bindString(4, entity.customerName)
                statement.bindString(5, __localDateParser.toString(entity.date))
                statement.bindDouble(6, entity.subtotal)
                statement.bindDouble(7, entity.itva)
                statement.bindDouble(8, entity.total)
                statement.bindString(9, __localDateParser.toString(entity.dueDate))
                statement.bindString(10, entity.status)
                val _tmp: String? = entity.paymentMethod
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp)
                }
                statement.bindString(12, entity.notes)
                // The WHERE parameter reuses the entity id, so an update can never move a row to a
                // different id.
                statement.bindString(13, entity.id)
            }
        }
        this.__preparedStmtOfDeleteInvoice = object : SharedSQLiteStatement(database) {
            protected override fun createQuery(): String = "DELETE FROM invoices WHERE id = ?"
        }
        this.__preparedStmtOfDeleteInvoicesBySale = object : SharedSQLiteStatement(database) {
            protected override fun createQuery(): String = "DELETE FROM invoices WHERE saleId = ?"
        }
        this.__preparedStmtOfDeleteAllInvoices = object : SharedSQLiteStatement(database) {
            protected override fun createQuery(): String = "DELETE FROM invoices"
        }
    }

    override suspend fun deleteInvoice(id: String) {
        // The shared statement is acquired, bound and released on each call; release must run even
        // when the delete throws, or the statement is not handed back.
        DatabaseCoroutines.executeInTransaction(database, Callable {
            val statement = __preparedStmtOfDeleteInvoice.acquire()
            statement.bindString(1, id)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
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
        // Both bounds are inclusive and compared as strings. With a start of "2024-01-01" and an
        // end of "2024-01-31", a stored "2024-01-31T10:00" sorts after the end and is dropped
        // unless the caller extends the upper bound.
        val query = RoomSQLiteQuery.c(2, "SELECT * FROM invoices WHERE date >= ? AND date <= ? ORDER BY date DESC")
        query.bindString(1, startDate)
        query.bindString(2, endDate)
        // The query is not released here because the flow runs it again on every change to
        // `invoices`.
        return DatabaseCoroutines.createFlow(database, false, arrayOf("invoices"), Callable { readInvoices(query) })
    }

    override suspend fun updateInvoice(invoice: InvoiceEntity) {
        DatabaseCoroutines.executeInTransaction(database, Callable {
            database.beginTransaction()
            try {
                // `handle` returns the number of rows changed; it is ignored, so a missing id
                // passes silently.
                __updateAdapterOfInvoiceEntity.handle(invoice)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun getInvoiceBySaleId(saleId: String): InvoiceEntity? {
        val query = RoomSQLiteQuery.c(1, "SELECT * FROM invoices WHERE saleId = ?")
        query.bindString(1, saleId)
        val signal = CancellationSignal()
        // The signal lets coroutine cancellation abort the running query; `readFirstInvoice`
        // releases the query afterward.
        return DatabaseCoroutines.executeCancellable(database, false, signal, Callable { readFirstInvoice(query) })
    }

    override suspend fun insertInvoice(invoice: InvoiceEntity) {
        DatabaseCoroutines.executeInTransaction(database, Callable {
            database.beginTransaction()
            try {
                // Runs inside an explicit transaction, so a failure rolls the row back through
                // endTransaction without setTransactionSuccessful.
                __insertAdapterOfInvoiceEntity.insert(invoice)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override fun getAllInvoices(): Flow<List<InvoiceEntity>> {
        val query = RoomSQLiteQuery.c(0, "SELECT * FROM invoices ORDER BY date DESC")
        return DatabaseCoroutines.createFlow(database, false, arrayOf("invoices"), Callable { readInvoices(query) })
    }

    override suspend fun deleteAllInvoices() {
        DatabaseCoroutines.executeInTransaction(database, Callable {
            // No argument is bound; this removes every invoice in a single statement.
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
        val query = RoomSQLiteQuery.c(1, "SELECT * FROM invoices WHERE customerId = ? ORDER BY date DESC")
        query.bindString(1, customerId)
        return DatabaseCoroutines.createFlow(database, false, arrayOf("invoices"), Callable { readInvoices(query) })
    }

    override suspend fun getInvoiceById(id: String): InvoiceEntity? {
        val query = RoomSQLiteQuery.c(1, "SELECT * FROM invoices WHERE id = ?")
        query.bindString(1, id)
        val signal = CancellationSignal()
        return DatabaseCoroutines.executeCancellable(database, false, signal, Callable { readFirstInvoice(query) })
    }

    override suspend fun deleteInvoicesBySale(saleId: String) {
        DatabaseCoroutines.executeInTransaction(database, Callable {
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
        DatabaseCoroutines.executeInTransaction(database, Callable {
            database.beginTransaction()
            try {
                // All rows share one transaction: if any insert throws, none of the list is kept.
                // An empty list commits nothing.
                __insertAdapterOfInvoiceEntity.insert(invoices)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    // Reads every row of the query; the query stays usable for later flow emissions
    private fun readInvoices(query: RoomSQLiteQuery): List<InvoiceEntity> {
        val cursor = database.query(query)
        try {
            // `cursor.count` presizes the list so that it does not grow while rows are read.
            val result = ArrayList<InvoiceEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(readInvoice(cursor))
            }
            return result
        } finally {
            cursor.close()
        }
    }

    // Reads the first row, if any, and releases the one-shot query
    private fun readFirstInvoice(query: RoomSQLiteQuery): InvoiceEntity? {
        val cursor = database.query(query)
        try {
            // Only the first matching row is returned; if several rows share a saleId, which one
            // comes first is not fixed because there is no ORDER BY.
            return if (cursor.moveToFirst()) readInvoice(cursor) else null
        } finally {
            cursor.close()
            // Releasing returns the one-shot query to Room's pool; it must not be run again after
            // this.
            query.release()
        }
    }

    /**
     * Columns are looked up by name, so column order in `SELECT *` does not matter; a missing
     * column throws instead of reading the wrong one.
     */
    private fun readInvoice(cursor: Cursor): InvoiceEntity = InvoiceEntity(
        id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
        saleId = cursor.getString(cursor.getColumnIndexOrThrow("saleId")),
        customerId = cursor.getString(cursor.getColumnIndexOrThrow("customerId")),
        customerName = cursor.getString(cursor.getColumnIndexOrThrow("customerName")),
        date = __localDateParser.fromString(cursor.getString(cursor.getColumnIndexOrThrow("date"))),
        subtotal = cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal")),
        itva = cursor.getDouble(cursor.getColumnIndexOrThrow("itva")),
        total = cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
        dueDate = __localDateParser.fromString(cursor.getString(cursor.getColumnIndexOrThrow("dueDate"))),
        status = cursor.getString(cursor.getColumnIndexOrThrow("status")),
        paymentMethod = cursor.getString(cursor.getColumnIndexOrThrow("paymentMethod")),
        notes = cursor.getString(cursor.getColumnIndexOrThrow("notes")),
    )
}
