/*
 * Builds and binds the SQL Room runs to delete or update one row of custom_categories, with the
 * type fixed at construction choosing both the statement and the bindings. Room asks createQuery
 * for the statement text, then calls bind for each entity, which casts it and hands it to
 * bindCategory. The placeholder numbers used in binding must stay in step with the column order in
 * the query.
 */
package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CustomCategoryEntity
import androidx.sqlite.db.SupportSQLiteStatement

// Type 0 deletes a custom category, any other type updates it.
class CustomCategoryDeleteOrUpdateAdapter(
    elveNoDatabase: ElveNoDatabase,
    val type: Int
) : EntityDeletionOrUpdateAdapter<Any>(elveNoDatabase) {

    /**
     * Type 0 leaves query set to the DELETE text. Any other value, such as 1, leaves it null, so
     * the elvis falls through to the UPDATE OR ABORT text, where a conflict aborts the statement.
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
     * The delete binds only the id to its single placeholder. The update binds all ten columns and
     * then the id again at position 11 for the WHERE clause, so the row is rewritten under the id
     * it already has.
     */
    fun bindCategory(statement: SupportSQLiteStatement, entity: CustomCategoryEntity) {
        when (type) {
            0 -> {
                statement.bindString(1, entity.id)
            }

            else -> {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.icon)
                statement.bindString(4, entity.color)
                // A null description is stored as SQL NULL, and isActive is stored as 1 for true
                // and 0 for false.
                if (entity.description == null) statement.bindNull(5) else statement.bindString(5, entity.description)
                statement.bindString(6, entity.createdAt)
                statement.bindString(7, entity.updatedAt)
                statement.bindLong(8, (if (entity.isActive) 1 else 0).toLong())
                statement.bindString(9, entity.userId)
                statement.bindLong(10, entity.sortOrder.toLong())
                statement.bindString(11, entity.id)
            }
        }
    }

    /**
     * Both branches cast to CustomCategoryEntity, so any other object fails with
     * ClassCastException before anything is bound.
     */
    public override fun bind(statement: SupportSQLiteStatement, `object`: Any) {
        when (type) {
            0 -> bindCategory(statement, `object` as CustomCategoryEntity)
            else -> bindCategory(statement, `object` as CustomCategoryEntity)
        }
    }
}
