/*
 * Serves the `stock_movements` table for Room's EntityDeletionOrUpdateAdapter in two modes chosen
 * by kind. Kind 0 produces a delete keyed only by id; any other kind produces a full-row UPDATE OR
 * ABORT. bind forwards to bindEntity, which branches on the same kind. As a result, each mode
 * binds exactly the placeholders its SQL contains: one for the delete and fourteen for the update.
 */
package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.StockMovementEntity

/** Stock movement adapter: [kind] 0 deletes by id, anything else updates the whole row. */
class StockMovementAdapter(database: ElveNoDatabase, kind: Int) :
    EntityDeletionOrUpdateAdapter<StockMovementEntity>(database) {
    /**
     * Fixed at construction; createQuery and bindEntity must agree on it.
     */
    val kind: Int = kind

    public override fun createQuery(): String {
        return when (this.kind) {
            // The delete has a single placeholder, the id.
            0 -> "DELETE FROM `stock_movements` WHERE `id` = ?"
            else -> "UPDATE OR ABORT `stock_movements` SET `id` = ?,`productId` = ?,`movementType` = ?,`quantity` = ?,`reason` = ?,`description` = ?,`referenceId` = ?,`unitCost` = ?,`previousStock` = ?,`newStock` = ?,`userId` = ?,`timestamp` = ?,`notes` = ? WHERE `id` = ?"
        }
    }

    /**
     * Does the actual binding; bind only forwards here.
     */
    fun bindEntity(statement: SupportSQLiteStatement, entity: StockMovementEntity) {
        when (this.kind) {
            0 -> {
                // The delete needs only the id, at index 1.
                statement.bindString(1, entity.id)
                return
            }
            else -> {
                // The update binds the id at index 1 for the SET clause and again at index 14 for
                // the WHERE clause.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.productId)
                statement.bindString(3, entity.movementType)
                // quantity, previousStock and newStock are Ints, widened to Long for bindLong.
                statement.bindLong(4, entity.quantity.toLong())
                statement.bindString(5, entity.reason)
                // Nullable fields are copied to locals so the null check smart-casts them; absent
                // values are stored as SQL NULL.
                val description = entity.description
                if (description == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, description)
                }
                val referenceId = entity.referenceId
                if (referenceId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, referenceId)
                }
                val unitCost = entity.unitCost
                if (unitCost == null) {
                    statement.bindNull(8)
                } else {
                    // unitCost is bound as a double when present.
                    statement.bindDouble(8, unitCost)
                }
                statement.bindLong(9, entity.previousStock.toLong())
                statement.bindLong(10, entity.newStock.toLong())
                val userId = entity.userId
                if (userId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, userId)
                }
                // timestamp is a non-null Long and is always bound.
                statement.bindLong(12, entity.timestamp)
                val notes = entity.notes
                if (notes == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, notes)
                }
                // WHERE key for the update.
                statement.bindString(14, entity.id)
                return
            }
        }
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: StockMovementEntity) {
        // Both branches make the same call; the kind-specific binding happens inside bindEntity.
        when (this.kind) {
            0 -> {
                bindEntity(statement, entity)
                return
            }
            else -> {
                bindEntity(statement, entity)
                return
            }
        }
    }
}
