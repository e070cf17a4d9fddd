/*
 * Provides the UPDATE OR ABORT statement and its bindings that Room's
 * EntityDeletionOrUpdateAdapter uses for four tables: customers, expenses, inspiration tips and
 * sales, chosen by kind. createQuery and bind branch on the same kind values, so each branch's
 * bind indices follow its SQL's placeholder order. In every branch, the entity's id is bound
 * twice: first to the SET `id` column and last to the WHERE key, so the row is found by that id.
 * The entity arrives as Any and is cast per branch, so it must match the kind.
 */
package app.collection.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CustomerEntity
import com.elveno.app.data.local.entity.ExpenseEntity
import com.elveno.app.data.local.entity.InspirationTipEntity
import com.elveno.app.data.local.entity.SaleEntity

/**
 * Update adapter shared by several entities: [kind] 0 = customers, 1 = expenses,
 * 2 = inspiration tips, anything else = sales.
 */
class MultiEntityUpdateAdapter(owner: Any?, database: ElveNoDatabase, kind: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * Any value other than 0, 1 or 2 selects the sales branch; SaleDaoImpl passes 3.
     */
    val kind: Int = kind
    val owner: Any? = owner

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (this.kind) {
            0 -> {
                val entity = entity as CustomerEntity
                // Index 1 sets the id column, and index 12 fills the WHERE clause with the same
                // id.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                if (entity.companyName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.companyName)
                }
                if (entity.email == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.email)
                }
                if (entity.phone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.phone)
                }
                if (entity.address == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.address)
                }
                // totalPurchases is a non-null Double, so it is always bound as a value.
                statement.bindDouble(7, entity.totalPurchases)
                // Copied to a local so the null check smart-casts it to Long for bindLong.
                val lastPurchaseDate = entity.lastPurchaseDate
                if (lastPurchaseDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, lastPurchaseDate)
                }
                if (entity.notes == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.notes)
                }
                statement.bindLong(10, entity.createdAt)
                // Copied to a local for the same smart-cast reason; a missing token is stored as
                // NULL.
                val accessToken = entity.accessToken
                if (accessToken == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, accessToken)
                }
                // WHERE key: the 12th placeholder in the customers SQL.
                statement.bindString(12, entity.id)
                return
            }
            1 -> {
                // Expenses: 11 SET columns plus the WHERE id, for 12 placeholders in total.
                val entity = entity as ExpenseEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.description)
                statement.bindDouble(3, entity.amount)
                statement.bindString(4, entity.category)
                statement.bindLong(5, entity.date)
                if (entity.notes == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.notes)
                }
                if (entity.supplier == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.supplier)
                }
                if (entity.receiptNumber == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.receiptNumber)
                }
                // status, createdAt and updatedAt are non-null and always bound.
                statement.bindString(9, entity.status)
                statement.bindLong(10, entity.createdAt)
                statement.bindLong(11, entity.updatedAt)
                // WHERE key for the expenses row.
                statement.bindString(12, entity.id)
                return
            }
            2 -> {
                // The tip id is a Long, bound with bindLong at index 1 and again at index 7 for
                // the WHERE clause.
                val entity = entity as InspirationTipEntity
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.content)
                statement.bindString(3, entity.category)
                statement.bindString(4, entity.timeOfDay)
                // isUsed is stored as 1 or 0.
                statement.bindLong(5, if (entity.isUsed) 1L else 0L)
                statement.bindLong(6, entity.createdAt)
                statement.bindLong(7, entity.id)
                return
            }
            else -> {
                // Sales: 10 SET columns plus the WHERE id, for 11 placeholders.
                val entity = entity as SaleEntity
                statement.bindString(1, entity.id)
                if (entity.customerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.customerId)
                }
                // items is written as one string column.
                statement.bindString(3, entity.items)
                statement.bindDouble(4, entity.total)
                statement.bindLong(5, entity.date)
                statement.bindString(6, entity.paymentMethod)
                if (entity.note == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.note)
                }
                statement.bindString(8, entity.status)
                // Copied to a local so the null check smart-casts it to Long.
                val canceledAt = entity.canceledAt
                if (canceledAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, canceledAt)
                }
                if (entity.canceledReason == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.canceledReason)
                }
                // WHERE key for the sales row.
                statement.bindString(11, entity.id)
                return
            }
        }
    }

    public override fun createQuery(): String {
        return when (this.kind) {
            // UPDATE OR ABORT: a constraint violation stops the statement, undoes its changes and
            // raises an error.
            0 -> "UPDATE OR ABORT `customers` SET `id` = ?,`name` = ?,`companyName` = ?,`email` = ?,`phone` = ?,`address` = ?,`totalPurchases` = ?,`lastPurchaseDate` = ?,`notes` = ?,`createdAt` = ?,`accessToken` = ? WHERE `id` = ?"
            1 -> "UPDATE OR ABORT `expenses` SET `id` = ?,`description` = ?,`amount` = ?,`category` = ?,`date` = ?,`notes` = ?,`supplier` = ?,`receiptNumber` = ?,`status` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            2 -> "UPDATE OR ABORT `inspiration_tips` SET `id` = ?,`content` = ?,`category` = ?,`timeOfDay` = ?,`isUsed` = ?,`createdAt` = ? WHERE `id` = ?"
            else -> "UPDATE OR ABORT `sales` SET `id` = ?,`customerId` = ?,`items` = ?,`total` = ?,`date` = ?,`paymentMethod` = ?,`note` = ?,`status` = ?,`canceledAt` = ?,`canceledReason` = ? WHERE `id` = ?"
        }
    }
}
