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
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

// The type selects the table the adapter inserts into.
class TableInsertionAdapter(
    val owner: Any,
    database: RoomDatabase,
    val type: Int
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Types 0 to 6 pick a table below; any other value falls through to the stock_movements
     * statement.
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
            // Only this table uses OR ABORT, and nullif turns an id of 0 into NULL so SQLite
            // assigns the row id.
            3 -> query =
                "INSERT OR ABORT INTO `inspiration_tips` (`id`,`content`,`category`,`timeOfDay`,`isUsed`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)"
            4 -> query =
                "INSERT OR REPLACE INTO `invoices` (`id`,`number`,`saleId`,`customerId`,`items`,`subtotal`,`tax`,`total`,`date`,`template`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            5 -> query =
                "INSERT OR REPLACE INTO `products` (`id`,`name`,`description`,`sku`,`purchasePrice`,`salePrice`,`stockQuantity`,`minimumStock`,`customCategoryId`,`supplier`,`photoUrl`,`thumbnailUrl`,`imageBackupUrl`,`isActive`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            6 -> query =
                "INSERT OR REPLACE INTO `sales` (`id`,`customerId`,`items`,`total`,`date`,`paymentMethod`,`note`,`status`,`canceledAt`,`canceledReason`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        }
        return query ?: (
            "INSERT OR REPLACE INTO `stock_movements` (`id`,`productId`,`movementType`,`quantity`,`reason`,`description`,`referenceId`,`unitCost`,`previousStock`,`newStock`,`userId`,`timestamp`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
    }

    /**
     * Every index bound here must match the column position in the statement from createQuery for
     * the same type, and the object must be the entity class of that type or the cast throws.
     */
    public override fun bind(regionCode: SqliteStatement, `object`: Any) {
        when (type) {
            0 -> {
                val entity = `object` as CustomCategoryEntity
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
            }

            1 -> {
                val entity = `object` as CustomerEntity
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.name)
                if (entity.companyName == null) regionCode.bindNull(3) else regionCode.bindString(3, entity.companyName)
                if (entity.email == null) regionCode.bindNull(4) else regionCode.bindString(4, entity.email)
                if (entity.phone == null) regionCode.bindNull(5) else regionCode.bindString(5, entity.phone)
                if (entity.address == null) regionCode.bindNull(6) else regionCode.bindString(6, entity.address)
                // Here bindDouble takes the value first and the index second, the reverse of
                // bindString and bindLong.
                regionCode.bindDouble(7, entity.totalPurchases)
                if (entity.lastPurchaseDate == null) regionCode.bindNull(8) else regionCode.bindLong(8, entity.lastPurchaseDate)
                if (entity.notes == null) regionCode.bindNull(9) else regionCode.bindString(9, entity.notes)
                regionCode.bindLong(10, entity.createdAt)
                if (entity.accessToken == null) regionCode.bindNull(11) else regionCode.bindString(11, entity.accessToken)
            }

            2 -> {
                val entity = `object` as ExpenseEntity
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.description)
                regionCode.bindDouble(3, entity.amount)
                regionCode.bindString(4, entity.category)
                regionCode.bindLong(5, entity.date)
                if (entity.notes == null) regionCode.bindNull(6) else regionCode.bindString(6, entity.notes)
                if (entity.supplier == null) regionCode.bindNull(7) else regionCode.bindString(7, entity.supplier)
                if (entity.receiptNumber == null) regionCode.bindNull(8) else regionCode.bindString(8, entity.receiptNumber)
                regionCode.bindString(9, entity.status)
                regionCode.bindLong(10, entity.createdAt)
                regionCode.bindLong(11, entity.updatedAt)
            }

            3 -> {
                val entity = `object` as InspirationTipEntity
                // An id of 0 is bound as 0 and turned into NULL by the nullif in the statement,
                // letting SQLite generate the key.
                regionCode.bindLong(1, entity.id.toLong())
                regionCode.bindString(2, entity.content)
                regionCode.bindString(3, entity.category)
                regionCode.bindString(4, entity.timeOfDay)
                regionCode.bindLong(5, (if (entity.isUsed) 1 else 0).toLong())
                regionCode.bindLong(6, entity.createdAt)
            }

            4 -> {
                val entity = `object` as InvoiceEntity
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.number)
                if (entity.saleId == null) regionCode.bindNull(3) else regionCode.bindString(3, entity.saleId)
                if (entity.customerId == null) regionCode.bindNull(4) else regionCode.bindString(4, entity.customerId)
                // For type 4 the owner must be an InvoiceDaoImpl, since the items converter is
                // read from it.
                val invoiceDao = owner as InvoiceDaoImpl
                val converter = invoiceDao.itemsConverter
                val items = entity.items
                // Starts as an empty JSON list so the column is never left unbound when encoding
                // fails.
                var itemsJson = "[]"
                try {
                    itemsJson = converter.json.encodeToString(converter.itemsSerializer, items)
                } catch (e: Exception) {
                    // Items that cannot be encoded are stored as an empty list.
                }
                regionCode.bindString(5, itemsJson)
                regionCode.bindDouble(6, entity.subtotal)
                regionCode.bindDouble(7, entity.tax)
                regionCode.bindDouble(8, entity.total)
                val date = entity.date
                // The date is stored as its toString text, so reading it back needs the matching
                // parse.
                regionCode.bindString(9, date.toString())
                val template = entity.template
                // The template is stored by enum name; renaming a constant breaks rows already
                // written.
                regionCode.bindString(10, template.name)
                if (entity.notes == null) regionCode.bindNull(11) else regionCode.bindString(11, entity.notes)
            }

            5 -> {
                val entity = `object` as ProductEntity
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
            }

            6 -> {
                val entity = `object` as SaleEntity
                regionCode.bindString(1, entity.id)
                if (entity.customerId == null) regionCode.bindNull(2) else regionCode.bindString(2, entity.customerId)
                regionCode.bindString(3, entity.items)
                regionCode.bindDouble(4, entity.total)
                regionCode.bindLong(5, entity.date)
                regionCode.bindString(6, entity.paymentMethod)
                if (entity.note == null) regionCode.bindNull(7) else regionCode.bindString(7, entity.note)
                regionCode.bindString(8, entity.status)
                // Nullable canceledAt is bound as NULL when unset so the row keeps no cancel time.
                if (entity.canceledAt == null) {
                    regionCode.bindNull(9)
                } else {
                    regionCode.bindLong(9, entity.canceledAt)
                }
                if (entity.canceledReason == null) regionCode.bindNull(10) else regionCode.bindString(10, entity.canceledReason)
            }

            else -> {
                val entity = `object` as StockMovementEntity
                regionCode.bindString(1, entity.id)
                regionCode.bindString(2, entity.productId)
                regionCode.bindString(3, entity.movementType)
                regionCode.bindLong(4, entity.quantity.toLong())
                regionCode.bindString(5, entity.reason)
                if (entity.description == null) regionCode.bindNull(6) else regionCode.bindString(6, entity.description)
                if (entity.referenceId == null) regionCode.bindNull(7) else regionCode.bindString(7, entity.referenceId)
                // A null unitCost is stored as NULL rather than 0, keeping unknown cost apart from
                // free.
                if (entity.unitCost == null) regionCode.bindNull(8) else regionCode.bindDouble(8, entity.unitCost)
                regionCode.bindLong(9, entity.previousStock.toLong())
                regionCode.bindLong(10, entity.newStock.toLong())
                if (entity.userId == null) regionCode.bindNull(11) else regionCode.bindString(11, entity.userId)
                regionCode.bindLong(12, entity.timestamp)
                if (entity.notes == null) regionCode.bindNull(13) else regionCode.bindString(13, entity.notes)
            }
        }
    }
}
