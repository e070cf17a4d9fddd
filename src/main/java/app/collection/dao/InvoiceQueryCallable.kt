/*
 * Reads invoice rows from the DAO's database for a prepared query and rebuilds each row as an
 * InvoiceEntity, with kind choosing a single-row read or a list read. Both readers resolve every
 * column index by name first, then decode nullable text columns, the JSON items column, the date
 * text and the template name. readAll closes only its cursor and leaves the query unreleased, so
 * the same callable can run it again.
 */
package app.collection.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import util.ComposeHelpers
import app.serialization.LocalDateTimeParser
import com.elveno.app.data.local.entity.InvoiceEntity
import com.elveno.app.domain.model.InvoiceTemplateType
import java.util.concurrent.Callable

/**
 * Runs an invoice query. Kinds 1 and 2 read a single invoice and release the query
 * right away; the other kinds read a list and release the query on finalization.
 */
class InvoiceQueryCallable(
    val dao: InvoiceDaoImpl,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<Any?> {

    /**
     * Returns the first row only: an empty result gives null, and any further rows are ignored.
     */
    fun readSingle(): InvoiceEntity? {
        // The query runs against the DAO's database handle, so the DAO's database must be open
        // when call runs.
        val cursor: Cursor = ComposeHelpers.queryCursor(dao.__db, query, false)
        return try {
            // Indexes are resolved by column name once, before any row is read, so the SELECT may
            // list the columns in any order.
            val idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor)
            val numberIndex = ComposeHelpers.getColumnIndexOrThrow("number", cursor)
            val saleIdIndex = ComposeHelpers.getColumnIndexOrThrow("saleId", cursor)
            val customerIdIndex = ComposeHelpers.getColumnIndexOrThrow("customerId", cursor)
            val itemsIndex = ComposeHelpers.getColumnIndexOrThrow("items", cursor)
            val subtotalIndex = ComposeHelpers.getColumnIndexOrThrow("subtotal", cursor)
            val taxIndex = ComposeHelpers.getColumnIndexOrThrow("tax", cursor)
            val totalIndex = ComposeHelpers.getColumnIndexOrThrow("total", cursor)
            val dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor)
            val templateIndex = ComposeHelpers.getColumnIndexOrThrow("template", cursor)
            val notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor)
            // moveToFirst returns false on an empty cursor, which is the only way this method
            // returns null.
            if (cursor.moveToFirst()) {
                val id = cursor.getString(idIndex)
                val number = cursor.getString(numberIndex)
                val saleId = if (cursor.isNull(saleIdIndex)) null else cursor.getString(saleIdIndex)
                val customerId = if (cursor.isNull(customerIdIndex)) null else cursor.getString(customerIdIndex)
                val itemsJson = cursor.getString(itemsIndex)
                // The items column holds the JSON text written by InvoiceDeleteUpdateAdapter, and
                // the DAO's converters decode it back into the item list.
                val items = dao.converters.decodeItems(itemsJson)
                val subtotal = cursor.getDouble(subtotalIndex)
                val tax = cursor.getDouble(taxIndex)
                val total = cursor.getDouble(totalIndex)
                val dateText = cursor.getString(dateIndex)
                val date = LocalDateTimeParser.parseDateTime(dateText)
                val templateName = cursor.getString(templateIndex)
                // valueOf throws IllegalArgumentException for a name that is not a constant of
                // InvoiceTemplateType; the finally block still closes the cursor and releases the
                // query.
                val template = InvoiceTemplateType.valueOf(templateName)
                val notes = if (cursor.isNull(notesIndex)) null else cursor.getString(notesIndex)
                InvoiceEntity(id, number, saleId, customerId, items, subtotal, tax, total, date, template, notes)
            } else {
                null
            }
        } finally {
            // Closing and releasing happen whether reading succeeds or throws; release hands the
            // query back to Room, so kinds 1 and 2 expect call to run once.
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns every row in cursor order and returns an empty list, not null, when nothing matches.
     */
    fun readAll(): ArrayList<InvoiceEntity> {
        val cursor: Cursor = ComposeHelpers.queryCursor(dao.__db, query, false)
        return try {
            val idIndex = ComposeHelpers.getColumnIndexOrThrow("id", cursor)
            val numberIndex = ComposeHelpers.getColumnIndexOrThrow("number", cursor)
            val saleIdIndex = ComposeHelpers.getColumnIndexOrThrow("saleId", cursor)
            val customerIdIndex = ComposeHelpers.getColumnIndexOrThrow("customerId", cursor)
            val itemsIndex = ComposeHelpers.getColumnIndexOrThrow("items", cursor)
            val subtotalIndex = ComposeHelpers.getColumnIndexOrThrow("subtotal", cursor)
            val taxIndex = ComposeHelpers.getColumnIndexOrThrow("tax", cursor)
            val totalIndex = ComposeHelpers.getColumnIndexOrThrow("total", cursor)
            val dateIndex = ComposeHelpers.getColumnIndexOrThrow("date", cursor)
            val templateIndex = ComposeHelpers.getColumnIndexOrThrow("template", cursor)
            val notesIndex = ComposeHelpers.getColumnIndexOrThrow("notes", cursor)
            // The list is presized from the row count, so a result of 3 rows allocates capacity 3
            // and adds without growing.
            val list = ArrayList<InvoiceEntity>(cursor.count)
            // A fresh cursor starts before the first row, so moveToNext visits each row exactly
            // once and stops after the last.
            while (cursor.moveToNext()) {
                val id = cursor.getString(idIndex)
                val number = cursor.getString(numberIndex)
                val saleId = if (cursor.isNull(saleIdIndex)) null else cursor.getString(saleIdIndex)
                val customerId = if (cursor.isNull(customerIdIndex)) null else cursor.getString(customerIdIndex)
                val itemsJson = cursor.getString(itemsIndex)
                val items = dao.converters.decodeItems(itemsJson)
                val subtotal = cursor.getDouble(subtotalIndex)
                val tax = cursor.getDouble(taxIndex)
                val total = cursor.getDouble(totalIndex)
                val dateText = cursor.getString(dateIndex)
                val date = LocalDateTimeParser.parseDateTime(dateText)
                val templateName = cursor.getString(templateIndex)
                val template = InvoiceTemplateType.valueOf(templateName)
                val notes = if (cursor.isNull(notesIndex)) null else cursor.getString(notesIndex)
                list.add(InvoiceEntity(id, number, saleId, customerId, items, subtotal, tax, total, date, template, notes))
            }
            list
        } finally {
            // Only the cursor is closed here; the query stays held for finalize to release.
            cursor.close()
        }
    }

    /**
     * The result is typed Any?, so callers cast it to InvoiceEntity? for kinds 1 and 2 and to a
     * list for the other kinds.
     */
    override fun call(): Any? = when (kind) {
        0 -> readAll()
        1 -> readSingle()
        2 -> readSingle()
        3 -> readAll()
        else -> readAll()
    }

    /**
     * Kinds 0, 3 and 4 release the query here, when the JVM finalizes this object; kinds 1 and 2
     * are skipped because readSingle has already released theirs.
     */
    fun finalize() {
        when (kind) {
            0 -> query.release()
            3 -> query.release()
            4 -> query.release()
        }
    }
}
