/*
 * Supplies Room with the delete or update statement for invoice rows and binds an InvoiceEntity
 * into it, with kind choosing the statement once at construction. Room prepares the SQL from
 * createQuery and then calls bind for each entity. bind only forwards to bindEntity, which for
 * updates also borrows the owning DAO's converters to turn the item list into JSON text.
 */
package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.InvoiceEntity

/**
 * Kind 0 deletes an invoice by id; any other kind updates all columns of the invoice.
 */
class InvoiceDeleteUpdateAdapter(
    val dao: InvoiceDaoImpl,
    database: ElveNoDatabase,
    val kind: Int
) : EntityDeletionOrUpdateAdapter<InvoiceEntity>(database) {

    /**
     * Kind 0 fills the single WHERE placeholder of the delete; the update form fills twelve
     * positions, eleven SET values plus the WHERE key.
     */
    fun bindEntity(statement: SupportSQLiteStatement, entity: InvoiceEntity) {
        when (kind) {
            0 -> statement.bindString(1, entity.id)
            else -> {
                // Position 1 sets id and position 12 is the WHERE key, so the row is found and
                // rewritten with the same id.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.number)
                if (entity.saleId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.saleId)
                }
                if (entity.customerId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.customerId)
                }
                val converters = dao.converters
                val items = entity.items
                // Items that cannot be encoded are stored as an empty list.
                val itemsJson: String = try {
                    // The encoded JSON is the text that InvoiceQueryCallable later turns back into
                    // items through decodeItems.
                    converters.json.encodeToString(converters.itemsSerializer, items)
                } catch (e: Exception) {
                    "[]"
                }
                statement.bindString(5, itemsJson)
                statement.bindDouble(6, entity.subtotal)
                statement.bindDouble(7, entity.tax)
                statement.bindDouble(8, entity.total)
                // The date is stored as its toString text, which the read path parses with
                // LocalDateTimeParser.
                statement.bindString(9, entity.date.toString())
                // The template is stored by enum constant name and read back with valueOf, so
                // renaming a constant leaves older rows unreadable.
                statement.bindString(10, entity.template.name)
                if (entity.notes == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.notes)
                }
                statement.bindString(12, entity.id)
            }
        }
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: InvoiceEntity) {
        bindEntity(statement, entity)
    }

    public override fun createQuery(): String = when (kind) {
        // OR ABORT stops this statement on a constraint conflict and leaves the row unchanged.
        0 -> "DELETE FROM `invoices` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `invoices` SET `id` = ?,`number` = ?,`saleId` = ?,`customerId` = ?,`items` = ?,`subtotal` = ?,`tax` = ?,`total` = ?,`date` = ?,`template` = ?,`notes` = ? WHERE `id` = ?"
    }
}
