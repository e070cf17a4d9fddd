/*
 * Supplies the INSERT OR REPLACE statement and the argument binding that Room's
 * EntityInsertionAdapter uses for either the `collections` or the `collection_items` table, chosen
 * by kind. Room prepares the statement from createQuery and calls bind for each entity before
 * executing it. Entities arrive typed as Any and are cast in bind, so an entity that does not
 * match the kind fails with a ClassCastException.
 */
package app.collection.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity

/** Insert adapter: [kind] 0 inserts collections, anything else inserts collection items. */
class CollectionInsertAdapter(database: ElveNoDatabase, kind: Int) : EntityInsertionAdapter<Any>(database) {
    /**
     * Fixed at construction; createQuery and bind test it the same way, so the SQL and the bound
     * indices always agree.
     */
    val kind: Int = kind

    /**
     * INSERT OR REPLACE: a row that clashes with an existing one on a primary or unique key
     * replaces it instead of failing.
     */
    public override fun createQuery(): String {
        return if (kind != 0) {
            "INSERT OR REPLACE INTO `collection_items` (`localId`,`collectionId`,`productId`,`notes`,`displayOrder`,`isFeatured`,`specialPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        } else {
            "INSERT OR REPLACE INTO `collections` (`id`,`userId`,`name`,`description`,`associatedCustomerIds`,`createdAt`,`updatedAt`,`status`,`color`,`enableChat`,`webTemplate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        if (kind != 0) {
            val entity = entity as CollectionItemEntity
            // The SQL wraps this slot in nullif(?, 0), so a localId of 0 is stored as NULL and any
            // other value is stored as given.
            statement.bindLong(1, entity.localId)
            statement.bindString(2, entity.collectionId)
            statement.bindString(3, entity.productId)
            // Nullable fields are written with bindNull when absent, so the column holds SQL NULL.
            if (entity.notes == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.notes)
            }
            statement.bindLong(5, entity.displayOrder.toLong())
            // The boolean is stored as 1 or 0.
            statement.bindLong(6, if (entity.isFeatured) 1L else 0L)
            val specialPrice = entity.specialPrice
            if (specialPrice == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, specialPrice.toDouble())
            }
            return
        } else {
            val collection = entity as CollectionEntity
            statement.bindString(1, collection.id)
            statement.bindString(2, collection.userId)
            statement.bindString(3, collection.name)
            if (collection.description == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, collection.description)
            }
            // associatedCustomerIds is written as a single string column.
            statement.bindString(5, collection.associatedCustomerIds)
            statement.bindLong(6, collection.createdAt)
            statement.bindLong(7, collection.updatedAt)
            statement.bindString(8, collection.status)
            if (collection.color == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, collection.color)
            }
            // enableChat is stored as 1 or 0.
            statement.bindLong(10, if (collection.enableChat) 1L else 0L)
            statement.bindString(11, collection.webTemplate)
            return
        }
    }
}
