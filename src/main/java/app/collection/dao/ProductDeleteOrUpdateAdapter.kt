package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.elveno.app.data.local.entity.ProductEntity
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

// Type 0 deletes a product, any other type updates it.
class ProductDeleteOrUpdateAdapter(
    database: RoomDatabase,
    val type: Int
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Type 0 gives the delete statement, every other type the full-row update.
     */
    public override fun createQuery(): String {
        var query: String? = null
        if (type == 0) {
            query = "DELETE FROM `products` WHERE `id` = ?"
        }
        // The update keys on id and also sets id, so the same id is bound twice, at 1 and at 17.
        return query
            ?: "UPDATE OR ABORT `products` SET `id` = ?,`name` = ?,`description` = ?,`sku` = ?,`purchasePrice` = ?,`salePrice` = ?,`stockQuantity` = ?,`minimumStock` = ?,`customCategoryId` = ?,`supplier` = ?,`photoUrl` = ?,`thumbnailUrl` = ?,`imageBackupUrl` = ?,`isActive` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
    }

    /**
     * Binding must follow createQuery for the same type: one parameter for delete, seventeen for
     * update.
     */
    fun bindProduct(regionCode: SqliteStatement, entity: ProductEntity) {
        when (type) {
            0 -> {
                regionCode.bindString(1, entity.id)
            }

            else -> {
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.name)
                if (entity.description == null) regionCode.bindNull(3) else regionCode.bindString(3, entity.description)
                regionCode.bindString(4, entity.sku)
                regionCode.bindDouble(5, entity.purchasePrice)
                regionCode.bindDouble(6, entity.salePrice)
                regionCode.bindLong(7, entity.stockQuantity.toLong())
                regionCode.bindLong(8, entity.minimumStock.toLong())
                regionCode.bindString(9, entity.customCategoryId)
                if (entity.supplier == null) regionCode.bindNull(10) else regionCode.bindString(10, entity.supplier)
                if (entity.photoUrl == null) regionCode.bindNull(11) else regionCode.bindString(11, entity.photoUrl)
                if (entity.thumbnailUrl == null) regionCode.bindNull(12) else regionCode.bindString(12, entity.thumbnailUrl)
                if (entity.imageBackupUrl == null) regionCode.bindNull(13) else regionCode.bindString(13, entity.imageBackupUrl)
                regionCode.bindLong(14, (if (entity.isActive) 1 else 0).toLong())
                regionCode.bindLong(15, entity.createdAt)
                regionCode.bindLong(16, entity.updatedAt)
                // This binds the WHERE id; with 17 parameters, leaving it out would leave the
                // condition unbound.
                regionCode.bindString(17, entity.id)
            }
        }
    }

    /**
     * Both branches cast to ProductEntity; the type only changes which parameters bindProduct
     * fills.
     */
    public override fun bind(regionCode: SqliteStatement, `object`: Any) {
        when (type) {
            0 -> bindProduct(regionCode, `object` as ProductEntity)
            else -> bindProduct(regionCode, `object` as ProductEntity)
        }
    }
}
