/*
 * Supplies Room with the INSERT statement and value bindings for one of eight tables, chosen by
 * the type given at construction: 0 custom_categories, 1 customers, 2 expenses, 3
 * inspiration_tips, 4 invoices, 5 products, 6 sales, and any other value stock_movements.
 * createQuery and bind switch on the same type, so the entity Room passes to bind must be of the
 * class that type expects. Each bind position must match its column in the query. Only invoices
 * read the owner, which must then be an InvoiceDaoImpl that supplies the items converter.
 */
package app.collection.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.elveno.app.data.local.entity.CustomCategoryEntity
import com.elveno.app.data.local.entity.CustomerEntity
import com.elveno.app.data.local.entity.ExpenseEntity
import com.elveno.app.data.local.entity.InspirationTipEntity
import com.elveno.app.data.local.entity.InvoiceEntity
import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.SaleEntity
import com.elveno.app.data.local.entity.StockMovementEntity
import androidx.sqlite.db.SupportSQLiteStatement

// The type selects the table the adapter inserts into.
class TableInsertionAdapter(
    val owner: Any,
    database: RoomDatabase,
    val type: Int
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Every table except inspiration_tips uses INSERT OR REPLACE, so a row that conflicts with a
     * stored one replaces it. inspiration_tips uses INSERT OR ABORT, where a conflict aborts the
     * statement instead.
     */
    public override fun createQuery(): String {
        var query: String? = null
        when (type) {
            0 -> query =
                "INSERT OR REPLACE INTO `custom_categories` (`id`,`name`,`icon`,`color`,`description`,`createdAt`,`updatedAt`,`isActive`,`userId`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            1 -> query =
                "INSERT OR REPLACE INTO `customers` (`id`,`name`,`companyName`,`email`,`phone`,`address`,`totalPurchases`,`lastPurchaseDate`,`notes`,`createdAt`,`accessToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            2 -> query =
                "INSERT OR REPLACE INTO `expenses` (`id`,`description`,`amount`,`category`,`date`,`notes`,`supplier`,`receiptNumber`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            // nullif(?, 0) turns an id of 0 into NULL, so a tip built with id 0 reaches the table
            // with a NULL id, while any other id, such as 7, goes in as given.
            3 -> query =
                "INSERT OR ABORT INTO `inspiration_tips` (`id`,`content`,`category`,`timeOfDay`,`isUsed`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"
            4 -> query =
                "INSERT OR REPLACE INTO `invoices` (`id`,`number`,`saleId`,`customerId`,`items`,`subtotal`,`tax`,`total`,`date`,`template`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            5 -> query =
                "INSERT OR REPLACE INTO `products` (`id`,`name`,`description`,`sku`,`purchasePrice`,`salePrice`,`stockQuantity`,`minimumStock`,`customCategoryId`,`supplier`,`photoUrl`,`thumbnailUrl`,`imageBackupUrl`,`isActive`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            6 -> query =
                "INSERT OR REPLACE INTO `sales` (`id`,`customerId`,`items`,`total`,`date`,`paymentMethod`,`note`,`status`,`canceledAt`,`canceledReason`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        }
        // Types 0 to 6 assign query. Any other value, for example 7 or -1, leaves it null and
        // selects the stock_movements insert.
        return query ?: (
            "INSERT OR REPLACE INTO `stock_movements` (`id`,`productId`,`movementType`,`quantity`,`reason`,`description`,`referenceId`,`unitCost`,`previousStock`,`newStock`,`userId`,`timestamp`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
    }

    public override fun bind(statement: SupportSQLiteStatement, `object`: Any) {
        when (type) {
            // Ten values in the query's column order, with SQL NULL for a missing description and
            // isActive as 1 or 0.
            0 -> {
                val entity = `object` as CustomCategoryEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.icon)
                statement.bindString(4, entity.color)
                if (entity.description == null) statement.bindNull(5) else statement.bindString(5, entity.description)
                statement.bindString(6, entity.createdAt)
                statement.bindString(7, entity.updatedAt)
                statement.bindLong(8, (if (entity.isActive) 1 else 0).toLong())
                statement.bindString(9, entity.userId)
                statement.bindLong(10, entity.sortOrder.toLong())
            }

            // Nullable fields bind SQL NULL when absent. lastPurchaseDate and createdAt are bound
            // as integers, and totalPurchases as a double.
            1 -> {
                val entity = `object` as CustomerEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                if (entity.companyName == null) statement.bindNull(3) else statement.bindString(3, entity.companyName)
                if (entity.email == null) statement.bindNull(4) else statement.bindString(4, entity.email)
                if (entity.phone == null) statement.bindNull(5) else statement.bindString(5, entity.phone)
                if (entity.address == null) statement.bindNull(6) else statement.bindString(6, entity.address)
                statement.bindDouble(7, entity.totalPurchases)
                if (entity.lastPurchaseDate == null) statement.bindNull(8) else statement.bindLong(8, entity.lastPurchaseDate)
                if (entity.notes == null) statement.bindNull(9) else statement.bindString(9, entity.notes)
                statement.bindLong(10, entity.createdAt)
                if (entity.accessToken == null) statement.bindNull(11) else statement.bindString(11, entity.accessToken)
            }

            // description, category and status are always bound as text, while notes, supplier and
            // receiptNumber may be NULL.
            2 -> {
                val entity = `object` as ExpenseEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.description)
                statement.bindDouble(3, entity.amount)
                statement.bindString(4, entity.category)
                statement.bindLong(5, entity.date)
                if (entity.notes == null) statement.bindNull(6) else statement.bindString(6, entity.notes)
                if (entity.supplier == null) statement.bindNull(7) else statement.bindString(7, entity.supplier)
                if (entity.receiptNumber == null) statement.bindNull(8) else statement.bindString(8, entity.receiptNumber)
                statement.bindString(9, entity.status)
                statement.bindLong(10, entity.createdAt)
                statement.bindLong(11, entity.updatedAt)
            }

            3 -> {
                val entity = `object` as InspirationTipEntity
                // The Int id is widened to a Long. A value of 0 here is what the nullif in the
                // query turns into NULL.
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.content)
                statement.bindString(3, entity.category)
                statement.bindString(4, entity.timeOfDay)
                statement.bindLong(5, (if (entity.isUsed) 1 else 0).toLong())
                statement.bindLong(6, entity.createdAt)
            }

            4 -> {
                val entity = `object` as InvoiceEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.number)
                if (entity.saleId == null) statement.bindNull(3) else statement.bindString(3, entity.saleId)
                if (entity.customerId == null) statement.bindNull(4) else statement.bindString(4, entity.customerId)
                // The cast requires the owner passed to the constructor to be an InvoiceDaoImpl
                // whenever type is 4. Any other owner throws ClassCastException at this point,
                // after positions 1 to 4 are bound.
                val invoiceDao = owner as InvoiceDaoImpl
                val converter = invoiceDao.itemsConverter
                val items = entity.items
                // This default survives only when encoding throws. A successful encode with the
                // converter's json and itemsSerializer overwrites it with the items' JSON text.
                var itemsJson = "[]"
                try {
                    itemsJson = converter.json.encodeToString(converter.itemsSerializer, items)
                } catch (e: Exception) {
                    // Items that cannot be encoded are stored as an empty list.
                }
                statement.bindString(5, itemsJson)
                statement.bindDouble(6, entity.subtotal)
                statement.bindDouble(7, entity.tax)
                statement.bindDouble(8, entity.total)
                val date = entity.date
                // The date is stored as its toString text and the template as its name, so both
                // columns hold text rather than numbers.
                statement.bindString(9, date.toString())
                val template = entity.template
                statement.bindString(10, template.name)
                if (entity.notes == null) statement.bindNull(11) else statement.bindString(11, entity.notes)
            }

            // Matches the sixteen columns of the products insert. Unlike the update in
            // ProductDeleteOrUpdateAdapter, there is no trailing id binding.
            5 -> {
                val entity = `object` as ProductEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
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
                statement.bindLong(14, (if (entity.isActive) 1 else 0).toLong())
                statement.bindLong(15, entity.createdAt)
                statement.bindLong(16, entity.updatedAt)
            }

            6 -> {
                val entity = `object` as SaleEntity
                statement.bindString(1, entity.id)
                if (entity.customerId == null) statement.bindNull(2) else statement.bindString(2, entity.customerId)
                // Sale items are bound directly as text with no converter, unlike invoice items.
                statement.bindString(3, entity.items)
                statement.bindDouble(4, entity.total)
                statement.bindLong(5, entity.date)
                statement.bindString(6, entity.paymentMethod)
                if (entity.note == null) statement.bindNull(7) else statement.bindString(7, entity.note)
                statement.bindString(8, entity.status)
                // canceledAt binds SQL NULL when absent and its Long value otherwise, as does
                // canceledReason with its text.
                if (entity.canceledAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, entity.canceledAt)
                }
                if (entity.canceledReason == null) statement.bindNull(10) else statement.bindString(10, entity.canceledReason)
            }

            else -> {
                // Stock movements take thirteen values. quantity, previousStock and newStock are
                // widened to Long, and unitCost binds as a double or NULL.
                val entity = `object` as StockMovementEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.productId)
                statement.bindString(3, entity.movementType)
                statement.bindLong(4, entity.quantity.toLong())
                statement.bindString(5, entity.reason)
                if (entity.description == null) statement.bindNull(6) else statement.bindString(6, entity.description)
                if (entity.referenceId == null) statement.bindNull(7) else statement.bindString(7, entity.referenceId)
                if (entity.unitCost == null) statement.bindNull(8) else statement.bindDouble(8, entity.unitCost)
                statement.bindLong(9, entity.previousStock.toLong())
                statement.bindLong(10, entity.newStock.toLong())
                if (entity.userId == null) statement.bindNull(11) else statement.bindString(11, entity.userId)
                statement.bindLong(12, entity.timestamp)
                if (entity.notes == null) statement.bindNull(13) else statement.bindString(13, entity.notes)
            }
        }
    }
}
