/*
 * Exercises the DAOs of the Room database against a fresh in-memory ElveNoDatabase for each test,
 * writing entities and reading them back through queries, flows and updates. Each test groups
 * related tables: products with stock movements, customers with sales, invoices with expenses, and
 * collections with responses and categories. The last test instead writes a version 1 SQLite file
 * by hand and opens it through ElveNoDatabase.getInstance, so the singleton's migrations run on
 * it. Afterwards it closes that instance and clears the singleton field.
 */
package com.elveno.app.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.room.Room
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CollectionEntity
import com.elveno.app.data.local.entity.CollectionItemEntity
import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity
import com.elveno.app.data.local.entity.CustomCategoryEntity
import com.elveno.app.data.local.entity.CustomerEntity
import com.elveno.app.data.local.entity.ExpenseEntity
import com.elveno.app.data.local.entity.InvoiceEntity
import com.elveno.app.data.local.entity.ProductEntity
import com.elveno.app.data.local.entity.SaleEntity
import com.elveno.app.data.local.entity.StockMovementEntity
import com.elveno.app.data.local.entity.toDomain
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.InvoiceTemplateType
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.SaleStatus
import com.elveno.app.domain.model.StockMovementType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The app's Room database and DAO implementations, in memory; an old database file migrated. */
@RunWith(AndroidJUnit4::class)
class ElveNoDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: ElveNoDatabase

    @Before fun open() {
        // A new in-memory database before each test, so no rows carry over between tests.
        db = Room.inMemoryDatabaseBuilder(context, ElveNoDatabase::class.java).build()
    }

    /**
     * Closed after each test so the in-memory database is released.
     */
    @After fun close() = db.close()

    /**
     * Every product gets minimumStock 2, so stock 7 sits above the minimum and stock 1 below it.
     */
    private fun product(id: String, stock: Int) =
        ProductEntity(id, "Taza $id", null, "SKU-$id", 1000.0, 2500.0, stock, 2, "", null, null, null, null, true, 1L, 1L)

    private fun customer(id: String, name: String, email: String) =
        CustomerEntity(id, name, null, email, "+56 9 1111", null, 0.0, null, null, 1L, null)

    @Test fun productsAndStockMovements() = runBlocking {
        val products = listOf(product("p1", 7), product("p2", 1))
        // m1 brings in 10 (stock 0 to 10) and m2 takes out 3 at 1200 each (10 to 7), ending at
        // p1's stock of 7.
        val movements = listOf(
            StockMovementEntity("m1", "p1", StockMovementType.IN.name, 10, "COMPRA", null, null, 1000.0, 0, 10, null, 5L, null),
            StockMovementEntity("m2", "p1", StockMovementType.OUT.name, 3, "VENTA", null, null, 1200.0, 10, 7, null, 6L, null)
        )
        db.productDao().insertProducts(products)
        db.stockMovementDao().insertMovements(movements)
        // The expected list is computed from the rule stock <= minimumStock: p1 has 7 > 2, p2 has
        // 1 <= 2, so only p2 is expected.
        assertEquals(products.filter { it.stockQuantity <= it.minimumStock }.map { it.id }, db.productDao().getLowStockProducts().first().map { it.id })
        val stats = db.stockMovementDao().getMovementStats("p1")!!
        // The stats for p1 should be a count of 2, totalIn 10 from m1, and totalValueOut 3 × 1200
        // = 3600, compared with delta 0.0 so the match must be exact.
        assertEquals(movements.size, stats.movementCount)
        assertEquals(movements[0].quantity, stats.totalIn)
        assertEquals(movements[1].quantity * movements[1].unitCost!!, stats.totalValueOut, 0.0)
        assertEquals(listOf(StockMovementType.OUT, StockMovementType.IN), db.stockMovementDao().getMovementsByProduct("p1").first().map { it.toDomain().movementType })
        // updateProduct replaces the row, so the SKU lookup then sees stock 0.
        db.productDao().updateProduct(products[0].copy(stockQuantity = 0))
        assertEquals(0, db.productDao().getProductBySku("SKU-p1")!!.toDomain().stockQuantity)
        db.productDao().deleteProduct("p1")
        assertEquals(listOf("p2"), db.productDao().getAllProducts().first().map { it.id })
        // Both movements belonged to p1, so deleting the product leaves no movements at all.
        assertEquals(emptyList<StockMovementEntity>(), db.stockMovementDao().getAllMovements().first())
    }

    @Test fun customersAndSales() = runBlocking {
        val customers = db.customerDao()
        customers.insertCustomer(customer("c1", "Rosa", "rosa@correo.cl"))
        customers.insertCustomer(customer("c2", "Ana", "ana@correo.cl"))
        // Same id c2, so the row is replaced with the new name.
        customers.updateCustomer(customer("c2", "Ana María", "ana@correo.cl"))
        // "Ana María" comes before "Rosa", so the list is returned in name order.
        assertEquals(listOf("Ana María", "Rosa"), customers.getAllCustomers().first().map { it.name })
        assertEquals("c1", customers.getCustomerByEmail("rosa@correo.cl")!!.id)
        val sale = SaleEntity("s1", "c1", "[]", 5000.0, 100L, "CASH", null, SaleStatus.ACTIVE.name, null, null)
        db.saleDao().insertSale(sale)
        db.saleDao().insertSale(sale.copy(id = "s2", total = 3000.0))
        // One call sets the status, the time 200 and the reason.
        db.saleDao().cancelSale("s2", 200L, "Anulación por error")
        val canceled = db.saleDao().getSaleById("s2")!!
        assertEquals(listOf(SaleStatus.CANCELED.name, "Anulación por error"), listOf(canceled.status, canceled.canceledReason))
        assertEquals(200L, canceled.canceledAt)
        // Only s1 is active, giving count 1 and total 5000; the canceled s2 and its 3000 are left
        // out.
        val active = db.saleDao().getSalesInRange("0", null, SaleStatus.ACTIVE.name)
        assertEquals(1 to sale.total, active.count to active.total)
        customers.deleteCustomer("c1")
        // Deleting c1 keeps its sale but leaves the customerId null.
        assertNull(db.saleDao().getSaleById("s1")!!.customerId)
        // Only c2 remains.
        assertEquals(1, customers.getTotalCustomerCount())
    }

    @Test fun invoicesAndExpenses() = runBlocking {
        val items = listOf(InvoiceItem("Taza", "Taza blanca", 2500.0, 2, 500.0, "p1"), InvoiceItem("Plato", "", 1000.0))
        val invoice = InvoiceEntity("i1", "INV-1", "s1", null, items, items.sumOf { it.total }, 0.0, 0.0, LocalDateTime(2024, 5, 1, 10, 30), InvoiceTemplateType.CLASSIC, null)
        db.invoiceDao().insertInvoice(invoice)
        // Equality of the whole entity shows that the item list and the LocalDateTime survive
        // storage unchanged.
        assertEquals(invoice, db.invoiceDao().getInvoiceBySaleId("s1"))
        // Takes the enum name and rewrites the template of every invoice.
        db.invoiceDao().updateAllTemplates(InvoiceTemplateType.MINIMAL.name)
        assertEquals(InvoiceTemplateType.MINIMAL, db.invoiceDao().getAllInvoices().first().single().template)
        // Deleting by sale id s1 also removes invoice i1, which belongs to it.
        db.invoiceDao().deleteInvoicesBySale("s1")
        assertNull(db.invoiceDao().getInvoiceById("i1"))

        // The date 1000 falls inside the 0..2000 range queried below.
        val expense = ExpenseEntity("e1", "Arriendo", 300000.0, "RENT", 1000L, null, null, null, "PENDING", 1L, 1L)
        db.expenseDao().insertExpense(expense)
        db.expenseDao().updateExpense(expense.copy(status = "PAID"))
        assertEquals(listOf("PAID"), db.expenseDao().getExpensesBetween(0L, 2000L).first().map { it.status })
        db.expenseDao().deleteExpense("e1")
        assertEquals(0, db.expenseDao().getTotalExpenseCount())
    }

    @Test fun collectionsResponsesAndCategories() = runBlocking {
        val collection = CollectionEntity("col1", "u1", "Verano", null, "c1", 1L, 1L, "DRAFT", null, true, "MODERN")
        val items = listOf(CollectionItemEntity(0, "col1", "p1", null, 0, true, 900.0), CollectionItemEntity(0, "col1", "p2", "azul", 1, false, null))
        // Writes the collection and its two items in one call.
        db.collectionDao().updateCollectionWithItems(collection, items)
        db.collectionDao().updateCollectionStatus("col1", "ACTIVE", 2L)
        // c12's collection holds "c1" inside an id, not as one: its template stays
        val other = CollectionEntity("col2", "u2", "Otoño", null, "c12,c3", 1L, 1L, "DRAFT", null, true, "MODERN")
        db.collectionDao().insertCollection(other)
        db.collectionDao().updateTemplateForCustomer("c1", "DARK", 3L)
        // col2 must come back exactly as inserted.
        assertEquals(other, db.collectionDao().getCollectionById("col2", "u2")!!.collection)
        val stored = db.collectionDao().getCollectionById("col1", "u1")!!
        // Only product ids are compared, in the order p1 then p2.
        assertEquals(items.map { it.productId }, stored.items.map { it.productId })
        // The status change at time 2 and then the template change at time 3 leave updatedAt at 3.
        assertEquals(collection.copy(status = "ACTIVE", webTemplate = "DARK", updatedAt = 3L), stored.collection)
        db.collectionDao().deleteCollection("col1")
        // After deleting col1, no collection is left for u1.
        assertEquals(0, db.collectionDao().getCollectionCount("u1"))

        val response = CollectionResponseEntity("r1", "col1", "c1", null, "Rosa", "rosa@correo.cl", "+56", "RETIRO", null, "CASH", null, false,
            null, 3000.0, 2, OrderStatus.APPROVED.name, null, true, null, null, null, null, 1L, 1L, false, null)
        val lines = listOf(CollectionResponseItemEntity("r1", "p1", 2, null, null, "Con nombre"))
        db.collectionResponseDao().insertResponseWithItems(response, lines)
        db.collectionResponseDao().updateResponseStatus("r1", OrderStatus.DELIVERED.name, 9L)
        // observeResponses emits each response together with its items; single() requires exactly
        // one.
        val observed = db.collectionResponseDao().observeResponses("col1").first().single()
        assertEquals(lines, observed.items)
        // Besides the status and time, updateResponseStatus also sets needsSync to true.
        assertEquals(response.copy(status = OrderStatus.DELIVERED.name, updatedAt = 9L, needsSync = true), observed.response)

        val category = CustomCategoryEntity("k1", "Tazas", "☕", "#FF9800", null, "2024-01-01T00:00", "2024-01-01T00:00", true, "u1", 0)
        db.customCategoryDao().insertCategory(category)
        db.customCategoryDao().updateSortOrder("k1", 3)
        // The category stays active and now has sortOrder 3.
        assertEquals(listOf(category.copy(sortOrder = 3)), db.customCategoryDao().getActiveCategoriesByUser("u1").first())
        db.customCategoryDao().deactivateCategory("k1")
        // Deactivating keeps the row and only flips isActive, so the active count drops to 0 while
        // the lookup by id below still finds it.
        assertEquals(0, db.customCategoryDao().getActiveCategoryCount("u1"))
        assertEquals(false, db.customCategoryDao().getCategoryById("k1")!!.isActive)
    }

    /** A version 1 file (products, customers, sales, expenses) opened through ElveNoDatabase.getInstance. */
    @Test fun versionOneDatabaseMigrates() = runBlocking {
        // The file getInstance opens; the parent directory is created in case it does not exist
        // yet.
        val file = context.getDatabasePath("negocio_listo_database").apply { parentFile!!.mkdirs() }
        // Plain SQLiteDatabase, without Room, recreates the version 1 tables and indices and
        // inserts one product and one sale.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE `products` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sku` TEXT NOT NULL, `purchasePrice` REAL NOT NULL, `salePrice` REAL NOT NULL, `stockQuantity` INTEGER NOT NULL, `minimumStock` INTEGER NOT NULL, `supplier` TEXT, `photoUrl` TEXT, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX `index_products_name` ON `products` (`name`)",
                "CREATE INDEX `index_products_sku` ON `products` (`sku`)",
                "CREATE TABLE `customers` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `companyName` TEXT, `email` TEXT, `phone` TEXT, `address` TEXT, `totalPurchases` REAL NOT NULL, `lastPurchaseDate` INTEGER, `notes` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX `index_customers_email` ON `customers` (`email`)",
                "CREATE INDEX `index_customers_phone` ON `customers` (`phone`)",
                "CREATE INDEX `index_customers_name` ON `customers` (`name`)",
                "CREATE TABLE `sales` (`id` TEXT NOT NULL, `customerId` TEXT, `items` TEXT NOT NULL, `total` REAL NOT NULL, `date` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customerId`) REFERENCES `customers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                "CREATE INDEX `index_sales_customerId` ON `sales` (`customerId`)",
                "CREATE INDEX `index_sales_date` ON `sales` (`date`)",
                "CREATE TABLE `expenses` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `amount` REAL NOT NULL, `category` TEXT NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT, `supplier` TEXT, `receiptNumber` TEXT, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX `index_expenses_category` ON `expenses` (`category`)",
                "CREATE INDEX `index_expenses_date` ON `expenses` (`date`)",
                "CREATE INDEX `index_expenses_status` ON `expenses` (`status`)",
                "INSERT INTO products VALUES ('p1', 'Taza', NULL, 'SKU-1', 1000, 2500, 4, 1, NULL, NULL, 1, 1, 1)",
                "INSERT INTO sales VALUES ('s1', NULL, '[]', 2500, 100, 'CASH', NULL)"
            ).forEach(old::execSQL)
            // Sets the database's user_version to 1, so Room sees an older version and migrates it
            // instead of creating a new one.
            old.version = 1
        }
        // getInstance opens the old file and runs the migrations from version 1.
        val migrated = ElveNoDatabase.getInstance(context)
        try {
            // The existing product row gets the default value of the added customCategoryId
            // column.
            assertEquals("", migrated.productDao().getProductById("p1")!!.customCategoryId)
            // The old sale, stored before a status column existed, reads back as ACTIVE.
            assertEquals(SaleStatus.ACTIVE.name, migrated.saleDao().getSaleById("s1")!!.status)
            // The collections table is not in the version 1 schema, so inserting into it and
            // counting shows that the migration created it.
            migrated.collectionDao().insertCollection(CollectionEntity("col1", "u1", "Nueva", null, "", 1L, 1L, "DRAFT", null, true, "MODERN"))
            assertEquals(1, migrated.collectionDao().getCollectionCount("u1"))
        } finally {
            migrated.close()
            // Drops the closed instance from the singleton field.
            ElveNoDatabase.instance = null
        }
    }
}
