/*
 * Supplies Room with the statement and bindings for deleting or updating one row of products,
 * keyed by its string id. The type given at construction fixes both the SQL that createQuery
 * returns and the values that bindProduct writes. An adapter built with 0 only deletes, and one
 * built with any other value only updates. bind receives entities from Room as Any and casts them
 * to ProductEntity before binding.
 */
package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.elveno.app.data.local.entity.ProductEntity
import androidx.sqlite.db.SupportSQLiteStatement

// Type 0 deletes a product, any other type updates it.
class ProductDeleteOrUpdateAdapter(
    database: RoomDatabase,
    val type: Int
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Only type 0 sets query. Otherwise the null falls through to the update, which lists sixteen
     * columns plus the WHERE id, seventeen placeholders in all.
     */
    public override fun createQuery(): String {
        var query: String? = null
        if (type == 0) {
            query = "DELETE FROM `products` WHERE `id` = ?"
        }
        return query
            ?: "UPDATE OR ABORT `products` SET `id` = ?,`name` = ?,`description` = ?,`sku` = ?,`purchasePrice` = ?,`salePrice` = ?,`stockQuantity` = ?,`minimumStock` = ?,`customCategoryId` = ?,`supplier` = ?,`photoUrl` = ?,`thumbnailUrl` = ?,`imageBackupUrl` = ?,`isActive` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
    }

    fun bindProduct(statement: SupportSQLiteStatement, entity: ProductEntity) {
        when (type) {
            0 -> {
                statement.bindString(1, entity.id)
            }

            else -> {
                // Positions 1 to 16 follow the SET column order, and position 17 repeats the id
                // for the WHERE clause, so the row is matched and rewritten under the same id.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                // The nullable text columns (description, supplier, photoUrl, thumbnailUrl,
                // imageBackupUrl) bind SQL NULL when absent rather than an empty string.
                if (entity.description == null) statement.bindNull(3) else statement.bindString(3, entity.description)
                statement.bindString(4, entity.sku)
                statement.bindDouble(5, entity.purchasePrice)
                statement.bindDouble(6, entity.salePrice)
                statement.bindLong(7, entity.stockQuantity.toLong())
                statement.bindLong(8, entity.minimumStock.toLong())
                statement.bindString(9, entity.customCategoryId)
                if (entity.supplier == null) statement.bindNull(10) else statement.bindString(10, entity.supplier)
                if (entity.photoUrl == null) statement.bindNull(11) else statement.bindString(11, entity.photoUrl)
                if (entity.thumbnailUrl == null) statement.bindNull(12) else statement.bindString(12, entity.thumbnailUrl)
                if (entity.imageBackupUrl == null) statement.bindNull(13) else statement.bindString(13, entity.imageBackupUrl)
                // isActive is written as 1 or 0, which the isActive = 1 filters in
                // RoomProductDao's queries compare against.
                statement.bindLong(14, (if (entity.isActive) 1 else 0).toLong())
                statement.bindLong(15, entity.createdAt)
                statement.bindLong(16, entity.updatedAt)
                statement.bindString(17, entity.id)
            }
        }
    }

    /**
     * A non-ProductEntity object fails the cast with ClassCastException before anything is bound.
     */
    public override fun bind(statement: SupportSQLiteStatement, `object`: Any) {
        when (type) {
            0 -> bindProduct(statement, `object` as ProductEntity)
            else -> bindProduct(statement, `object` as ProductEntity)
        }
    }
}
