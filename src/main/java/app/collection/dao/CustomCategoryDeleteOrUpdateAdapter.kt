package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CustomCategoryEntity
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

// Type 0 deletes a custom category, any other type updates it.
class CustomCategoryDeleteOrUpdateAdapter(
    elveNoDatabase: ElveNoDatabase,
    val type: Int
) : EntityDeletionOrUpdateAdapter<Any>(elveNoDatabase) {

    /**
     * Type 0 gives the delete statement, every other type the full-row update keyed on id.
     */
    public override fun createQuery(): String {
        var query: String? = null
        if (type == 0) {
            query = "DELETE FROM `custom_categories` WHERE `id` = ?"
        }
        return query
            ?: "UPDATE OR ABORT `custom_categories` SET `id` = ?,`name` = ?,`icon` = ?,`color` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ?,`isActive` = ?,`userId` = ?,`sortOrder` = ? WHERE `id` = ?"
    }

    /**
     * Parameter count follows the statement of the same type: one for delete, eleven for update.
     */
    fun bindCategory(regionCode: SqliteStatement, entity: CustomCategoryEntity) {
        when (type) {
            0 -> {
                regionCode.bindString(1, entity.id)
            }

            else -> {
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.name)
                regionCode.bindString(3, entity.icon)
                regionCode.bindString(4, entity.color)
                if (entity.description == null) regionCode.bindNull(5) else regionCode.bindString(5, entity.description)
                regionCode.bindString(6, entity.createdAt)
                regionCode.bindString(7, entity.updatedAt)
                regionCode.bindLong(8, (if (entity.isActive) 1 else 0).toLong())
                regionCode.bindString(9, entity.userId)
                regionCode.bindLong(10, entity.sortOrder.toLong())
                // Parameter 11 is the WHERE id; the leading id at 1 is rewritten with the same
                // value.
                regionCode.bindString(11, entity.id)
            }
        }
    }

    /**
     * Any object other than a CustomCategoryEntity fails the cast here, for either type.
     */
    public override fun bind(regionCode: SqliteStatement, `object`: Any) {
        when (type) {
            0 -> bindCategory(regionCode, `object` as CustomCategoryEntity)
            else -> bindCategory(regionCode, `object` as CustomCategoryEntity)
        }
    }
}
