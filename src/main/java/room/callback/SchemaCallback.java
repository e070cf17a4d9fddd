/*
 * Implements the Room open-helper delegate for a local SQLite store of twelve tables: products,
 * stock movements, sales, customers, expenses, collections and their items, invoices, custom
 * categories, inspiration tips, and collection responses with their items. createAllTables builds
 * every table, index and the room_master_table identity row. dropAllTables removes the twelve
 * tables. onValidateSchema rebuilds each table's expected layout as a TableInfo and compares it
 * with what TableInfo.read finds. Each lifecycle hook relays to callback lists held by the shared
 * ElveNoDatabase_Impl. The schema is written out twice, as SQL and as TableInfo, so any change
 * must be made in both.
 */
package room.callback;

import androidx.compose.ui.platform.h_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elveno.app.data.local.database.ElveNoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import util.ComposeHelpers;

/**
 * Delegate bound to one database instance. It keeps no state of its own beyond that reference, and
 * each hook reads its callback lists or hands the handle back through it.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Owner whose callback lists are walked by dropAllTables, onCreate and onOpen, and which
     * onOpen binds to the opened handle. It is final, so a delegate serves one database object for
     * its whole life.
     */
    public final ElveNoDatabase_Impl database;

    /**
     * Takes the generated database implementation this delegate reports to; no other setup happens
     * here.
     */
    public SchemaCallback(ElveNoDatabase_Impl elveNoDatabase_Impl) {
        // 16 goes to RoomOpenHelper.Delegate as the schema version this delegate describes. It has
        // to move together with any change to the CREATE statements and to the expected TableInfo
        // objects in onValidateSchema.
        super(16);
        this.database = elveNoDatabase_Impl;
    }

    /**
     * Builds the whole schema on an empty database: twelve tables, their indexes, and the
     * room_master_table row. Statements go four at a time through h_2.x, and the last three go
     * straight to execSQL.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase handle) {
        SupportSQLiteDatabase supportSQLiteDatabase = handle;
        // products is declared before stock_movements, whose foreign key names it. Every CREATE
        // uses IF NOT EXISTS, so a table or index already present is left as it is instead of
        // raising an error. This group is the products table plus its name, sku and
        // customCategoryId indexes.
        h_2.x(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sku` TEXT NOT NULL, `purchasePrice` REAL NOT NULL, `salePrice` REAL NOT NULL, `stockQuantity` INTEGER NOT NULL, `minimumStock` INTEGER NOT NULL, `customCategoryId` TEXT NOT NULL, `supplier` TEXT, `photoUrl` TEXT, `thumbnailUrl` TEXT, `imageBackupUrl` TEXT, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_products_name` ON `products` (`name`)", "CREATE INDEX IF NOT EXISTS `index_products_sku` ON `products` (`sku`)", "CREATE INDEX IF NOT EXISTS `index_products_customCategoryId` ON `products` (`customCategoryId`)");
        // stock_movements rows are removed along with their product under ON DELETE CASCADE, while
        // updates to a product id are not propagated (NO ACTION). previousStock and newStock are
        // both NOT NULL, so every movement row must carry both values.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_products_isActive` ON `products` (`isActive`)", "CREATE TABLE IF NOT EXISTS `stock_movements` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL, `movementType` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `reason` TEXT NOT NULL, `description` TEXT, `referenceId` TEXT, `unitCost` REAL, `previousStock` INTEGER NOT NULL, `newStock` INTEGER NOT NULL, `userId` TEXT, `timestamp` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `products`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_stock_movements_productId` ON `stock_movements` (`productId`)", "CREATE INDEX IF NOT EXISTS `index_stock_movements_timestamp` ON `stock_movements` (`timestamp`)");
        // sales refers to customers, which is only created in the next group. SQLite does not
        // check a foreign key's target table when a table is created, so this order works. ON
        // DELETE SET NULL blanks customerId rather than deleting the sale, which is why that
        // column allows NULL.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_stock_movements_movementType` ON `stock_movements` (`movementType`)", "CREATE INDEX IF NOT EXISTS `index_stock_movements_reason` ON `stock_movements` (`reason`)", "CREATE TABLE IF NOT EXISTS `sales` (`id` TEXT NOT NULL, `customerId` TEXT, `items` TEXT NOT NULL, `total` REAL NOT NULL, `date` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `note` TEXT, `status` TEXT NOT NULL, `canceledAt` INTEGER, `canceledReason` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customerId`) REFERENCES `customers`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )", "CREATE INDEX IF NOT EXISTS `index_sales_customerId` ON `sales` (`customerId`)");
        // customers gets indexes on email and phone, both nullable columns, plus name in the next
        // group. None of them is UNIQUE, so two customers may share an email or phone.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_sales_date` ON `sales` (`date`)", "CREATE TABLE IF NOT EXISTS `customers` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `companyName` TEXT, `email` TEXT, `phone` TEXT, `address` TEXT, `totalPurchases` REAL NOT NULL, `lastPurchaseDate` INTEGER, `notes` TEXT, `createdAt` INTEGER NOT NULL, `accessToken` TEXT, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_customers_email` ON `customers` (`email`)", "CREATE INDEX IF NOT EXISTS `index_customers_phone` ON `customers` (`phone`)");
        // expenses has no foreign keys. Unlike products.description, its description column is NOT
        // NULL, so an insert without one fails.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_customers_name` ON `customers` (`name`)", "CREATE TABLE IF NOT EXISTS `expenses` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `amount` REAL NOT NULL, `category` TEXT NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT, `supplier` TEXT, `receiptNumber` TEXT, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_expenses_category` ON `expenses` (`category`)", "CREATE INDEX IF NOT EXISTS `index_expenses_date` ON `expenses` (`date`)");
        // collections has no foreign key on userId or associatedCustomerIds. Both are plain NOT
        // NULL text, and the schema itself does not tie them to any other table.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_expenses_status` ON `expenses` (`status`)", "CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `associatedCustomerIds` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `color` TEXT, `enableChat` INTEGER NOT NULL, `webTemplate` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_collections_name` ON `collections` (`name`)", "CREATE INDEX IF NOT EXISTS `index_collections_status` ON `collections` (`status`)");
        // collection_items uses an INTEGER PRIMARY KEY AUTOINCREMENT localId, so SQLite assigns
        // keys and does not reuse ones already handed out. Only collectionId has a foreign key
        // (CASCADE). productId is indexed but unconstrained, so deleting a product leaves these
        // rows in place.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_collections_createdAt` ON `collections` (`createdAt`)", "CREATE INDEX IF NOT EXISTS `index_collections_updatedAt` ON `collections` (`updatedAt`)", "CREATE INDEX IF NOT EXISTS `index_collections_userId` ON `collections` (`userId`)", "CREATE TABLE IF NOT EXISTS `collection_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` TEXT NOT NULL, `productId` TEXT NOT NULL, `notes` TEXT, `displayOrder` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `specialPrice` REAL, FOREIGN KEY(`collectionId`) REFERENCES `collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // invoices has no foreign keys and no indexes, so saleId and customerId are not checked
        // against sales or customers. Its date column is TEXT, whereas sales and expenses store
        // date as INTEGER. custom_categories keeps createdAt and updatedAt as TEXT as well.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_collection_items_collectionId` ON `collection_items` (`collectionId`)", "CREATE INDEX IF NOT EXISTS `index_collection_items_productId` ON `collection_items` (`productId`)", "CREATE TABLE IF NOT EXISTS `invoices` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `saleId` TEXT, `customerId` TEXT, `items` TEXT NOT NULL, `subtotal` REAL NOT NULL, `tax` REAL NOT NULL, `total` REAL NOT NULL, `date` TEXT NOT NULL, `template` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `custom_categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `userId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // inspiration_tips uses an autoincrementing INTEGER id, unlike the TEXT ids elsewhere.
        // collection_responses has twenty-six columns and no foreign keys. Its collectionId and
        // customerId are not enforced, so deleting a collection does not remove its responses.
        h_2.x(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `inspiration_tips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `category` TEXT NOT NULL, `timeOfDay` TEXT NOT NULL, `isUsed` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `collection_responses` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `customerId` TEXT, `accessToken` TEXT, `clientName` TEXT NOT NULL, `clientEmail` TEXT NOT NULL, `clientPhone` TEXT NOT NULL, `deliveryMethod` TEXT NOT NULL, `address` TEXT, `paymentMethod` TEXT NOT NULL, `desiredDate` INTEGER, `urgent` INTEGER NOT NULL, `observations` TEXT, `subtotal` REAL NOT NULL, `itemCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `feedbackComments` TEXT, `consentToContact` INTEGER NOT NULL, `businessNotes` TEXT, `locationCity` TEXT, `locationRegion` TEXT, `tags` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `needsSync` INTEGER NOT NULL, `lastSyncError` TEXT, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_collection_responses_collectionId` ON `collection_responses` (`collectionId`)", "CREATE INDEX IF NOT EXISTS `index_collection_responses_status` ON `collection_responses` (`status`)");
        // collection_response_items is keyed on the pair (responseId, productId), so a product can
        // appear at most once per response. Its rows cascade away with the parent response.
        h_2.x(supportSQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_collection_responses_needsSync` ON `collection_responses` (`needsSync`)", "CREATE INDEX IF NOT EXISTS `index_collection_responses_createdAt` ON `collection_responses` (`createdAt`)", "CREATE TABLE IF NOT EXISTS `collection_response_items` (`responseId` TEXT NOT NULL, `productId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `rating` INTEGER, `notes` TEXT, `customization` TEXT, PRIMARY KEY(`responseId`, `productId`), FOREIGN KEY(`responseId`) REFERENCES `collection_responses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_collection_response_items_responseId` ON `collection_response_items` (`responseId`)");
        // The final index goes directly to execSQL because it does not fill another group of four.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_collection_response_items_productId` ON `collection_response_items` (`productId`)");
        // room_master_table is created after every data table so that the identity row below is
        // written last.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row: running this again
        // overwrites the row instead of adding a second one. The stored hash is tied to this exact
        // schema.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eca99d9641c2844f8c6fd60fe9167ba2')");
    }

    /**
     * Removes every data table, then tells each registered callback that a destructive migration
     * happened, passing the same handle.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase handle) {
        SupportSQLiteDatabase supportSQLiteDatabase = handle;
        // Drops the same twelve tables that createAllTables builds, four per call, each with IF
        // EXISTS so that a partly built database does not make the drop fail. room_master_table is
        // not in this list and stays in place.
        h_2.x(supportSQLiteDatabase, "DROP TABLE IF EXISTS `products`", "DROP TABLE IF EXISTS `stock_movements`", "DROP TABLE IF EXISTS `sales`", "DROP TABLE IF EXISTS `customers`");
        h_2.x(supportSQLiteDatabase, "DROP TABLE IF EXISTS `expenses`", "DROP TABLE IF EXISTS `collections`", "DROP TABLE IF EXISTS `collection_items`", "DROP TABLE IF EXISTS `invoices`");
        h_2.x(supportSQLiteDatabase, "DROP TABLE IF EXISTS `custom_categories`", "DROP TABLE IF EXISTS `inspiration_tips`", "DROP TABLE IF EXISTS `collection_responses`", "DROP TABLE IF EXISTS `collection_response_items`");
        // Callbacks are read only after all drops, so an onDestructiveMigration listener runs
        // against a database with none of the twelve tables left.
        List list = ElveNoDatabase_Impl.getCallbacks(this.database);
        // A null list skips notification entirely rather than failing.
        if (list != null) {
            Iterator it = list.iterator();
            // Callbacks are notified in list order; an exception from one stops the loop and the
            // rest are not called.
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(handle);
            }
        }
    }

    /**
     * Relays database creation to each registered callback in list order. It creates nothing
     * itself, since the tables come from createAllTables.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase handle) {
        // This hook reads its list through getCallbacksList, while dropAllTables and onOpen use
        // other accessors on the owner.
        List list = ElveNoDatabase_Impl.getCallbacksList(this.database);
        // With no list, creation finishes with no callbacks run.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(handle);
            }
        }
    }

    /**
     * Prepares an opened connection in a fixed order. The owner is bound first, then foreign keys
     * are enabled, then the tracker is started, and only then do user callbacks run.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase handle) {
        SupportSQLiteDatabase supportSQLiteDatabase = handle;
        ElveNoDatabase_Impl elveNoDatabase_Impl = this.database;
        // The owner receives the handle before any statement runs on it, so the later steps and
        // callbacks work against an owner already pointing at this connection.
        ElveNoDatabase_Impl.setDatabase(elveNoDatabase_Impl, supportSQLiteDatabase);
        // SQLite starts every connection with foreign-key enforcement off, so it is switched on at
        // each open. Without it, the CASCADE and SET NULL rules declared in createAllTables would
        // not fire, and orphan rows could be written.
        supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        elveNoDatabase_Impl.internalInitInvalidationTracker(handle);
        // Open callbacks come from a third accessor on the owner; a null result skips them.
        List list = ElveNoDatabase_Impl.getCallbacksView(elveNoDatabase_Impl);
        if (list != null) {
            Iterator it = list.iterator();
            // Each callback gets the handle after foreign keys are already on.
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(handle);
            }
        }
    }

    /**
     * No work follows migrations here; the hook is intentionally empty.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase handle) {
    }

    /**
     * Passes the handle unchanged to ComposeHelpers.preMigrate. Nothing else in this class runs
     * before migrations.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase handle) {
        ComposeHelpers.preMigrate(handle);
    }

    /**
     * Checks the twelve tables in creation order. For each, it builds the expected TableInfo from
     * columns, foreign keys and indexes, reads the actual one, and returns a failed result at the
     * first table that differs. Success comes back only when all twelve match.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase handle) {
        // Keys are column names. The initial capacity of 16 equals the products column count and
        // only sizes the map; it does not limit it.
        HashMap hashMap = new HashMap(16);
        // Column arguments are name, declared type, not-null flag, position in the primary key,
        // and default value (none here), followed by a trailing 1 used for every column in this
        // method. id is position 1, the only key column; the others use 0.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
        // false marks description as nullable, matching its declaration without NOT NULL in
        // createAllTables. A mismatch in this flag alone is enough to fail validation.
        hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
        hashMap.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, (String) null, 1));
        hashMap.put("purchasePrice", new TableInfo.Column("purchasePrice", "REAL", true, 0, (String) null, 1));
        hashMap.put("salePrice", new TableInfo.Column("salePrice", "REAL", true, 0, (String) null, 1));
        hashMap.put("stockQuantity", new TableInfo.Column("stockQuantity", "INTEGER", true, 0, (String) null, 1));
        hashMap.put("minimumStock", new TableInfo.Column("minimumStock", "INTEGER", true, 0, (String) null, 1));
        // customCategoryId is NOT NULL and indexed but has no foreign key, so the expected
        // foreign-key set below stays empty.
        hashMap.put("customCategoryId", new TableInfo.Column("customCategoryId", "TEXT", true, 0, (String) null, 1));
        hashMap.put("supplier", new TableInfo.Column("supplier", "TEXT", false, 0, (String) null, 1));
        hashMap.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, (String) null, 1));
        hashMap.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, (String) null, 1));
        hashMap.put("imageBackupUrl", new TableInfo.Column("imageBackupUrl", "TEXT", false, 0, (String) null, 1));
        hashMap.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, (String) null, 1));
        hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, (String) null, 1));
        // products declares no foreign keys, so the expected set is empty and must compare equal
        // to the empty set read from the live table.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(4);
        // Index arguments are name, unique flag, column list, and sort order per column. All four
        // products indexes are non-unique, single-column and ASC, mirroring the CREATE INDEX
        // statements.
        hashSet2.add(new TableInfo.Index("index_products_name", false, Arrays.asList(new String[]{"name"}), Arrays.asList(new String[]{"ASC"})));
        hashSet2.add(new TableInfo.Index("index_products_sku", false, Arrays.asList(new String[]{"sku"}), Arrays.asList(new String[]{"ASC"})));
        hashSet2.add(new TableInfo.Index("index_products_customCategoryId", false, Arrays.asList(new String[]{"customCategoryId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet2.add(new TableInfo.Index("index_products_isActive", false, Arrays.asList(new String[]{"isActive"}), Arrays.asList(new String[]{"ASC"})));
        // Expected description of products, assembled from the column map, the foreign-key set and
        // the index set above.
        TableInfo invoiceListFooter = new TableInfo("products", hashMap, hashSet, hashSet2);
        // Reads the table as it actually exists through the handle. A missing table cannot supply
        // the sixteen expected columns, so it fails the comparison below.
        TableInfo found = TableInfo.read(handle, "products");
        // Returns at the first mismatch, so no later table is checked. The message names the table
        // and its entity class and prints both descriptions for side-by-side comparison.
        if (!invoiceListFooter.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "products(com.elveno.app.data.local.entity.ProductEntity).\n Expected:\n" + invoiceListFooter + "\n Found:\n" + found);
        }
        // Capacity 13 equals the stock_movements column count.
        HashMap hashMap2 = new HashMap(13);
        hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap2.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("movementType", new TableInfo.Column("movementType", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, (String) null, 1));
        // unitCost is the only nullable REAL here; quantity, previousStock and newStock must all
        // be present.
        hashMap2.put("unitCost", new TableInfo.Column("unitCost", "REAL", false, 0, (String) null, 1));
        hashMap2.put("previousStock", new TableInfo.Column("previousStock", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("newStock", new TableInfo.Column("newStock", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        HashSet hashSet3 = new HashSet(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns, and referenced columns. CASCADE and NO ACTION mirror the clause declared on
        // stock_movements.productId.
        hashSet3.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"productId"}), Arrays.asList(new String[]{"id"})));
        HashSet hashSet4 = new HashSet(4);
        hashSet4.add(new TableInfo.Index("index_stock_movements_productId", false, Arrays.asList(new String[]{"productId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet4.add(new TableInfo.Index("index_stock_movements_timestamp", false, Arrays.asList(new String[]{"timestamp"}), Arrays.asList(new String[]{"ASC"})));
        hashSet4.add(new TableInfo.Index("index_stock_movements_movementType", false, Arrays.asList(new String[]{"movementType"}), Arrays.asList(new String[]{"ASC"})));
        hashSet4.add(new TableInfo.Index("index_stock_movements_reason", false, Arrays.asList(new String[]{"reason"}), Arrays.asList(new String[]{"ASC"})));
        // Expected stock_movements layout: thirteen columns, one foreign key to products, four
        // indexes.
        TableInfo invoiceListFooter2 = new TableInfo("stock_movements", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(handle, "stock_movements");
        if (!invoiceListFooter2.equals(found2)) {
            return new RoomOpenHelper.ValidationResult(false, "stock_movements(com.elveno.app.data.local.entity.StockMovementEntity).\n Expected:\n" + invoiceListFooter2 + "\n Found:\n" + found2);
        }
        // Capacity 10 equals the sales column count.
        HashMap hashMap3 = new HashMap(10);
        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        // customerId is nullable; the SET NULL rule below needs it to accept NULL when a customer
        // is deleted.
        hashMap3.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, (String) null, 1));
        hashMap3.put("items", new TableInfo.Column("items", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("total", new TableInfo.Column("total", "REAL", true, 0, (String) null, 1));
        // sales stores date as INTEGER, while invoices declares its date as TEXT.
        hashMap3.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
        hashMap3.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("note", new TableInfo.Column("note", "TEXT", false, 0, (String) null, 1));
        hashMap3.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("canceledAt", new TableInfo.Column("canceledAt", "INTEGER", false, 0, (String) null, 1));
        hashMap3.put("canceledReason", new TableInfo.Column("canceledReason", "TEXT", false, 0, (String) null, 1));
        HashSet hashSet5 = new HashSet(1);
        // SET NULL here must match ON DELETE SET NULL in the sales CREATE. A CASCADE at either
        // place alone would make validation fail.
        hashSet5.add(new TableInfo.ForeignKey("customers", "SET NULL", "NO ACTION", Arrays.asList(new String[]{"customerId"}), Arrays.asList(new String[]{"id"})));
        HashSet hashSet6 = new HashSet(2);
        hashSet6.add(new TableInfo.Index("index_sales_customerId", false, Arrays.asList(new String[]{"customerId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet6.add(new TableInfo.Index("index_sales_date", false, Arrays.asList(new String[]{"date"}), Arrays.asList(new String[]{"ASC"})));
        // Expected sales layout: ten columns, one foreign key to customers, two indexes.
        TableInfo invoiceListFooter3 = new TableInfo("sales", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(handle, "sales");
        if (!invoiceListFooter3.equals(found3)) {
            return new RoomOpenHelper.ValidationResult(false, "sales(com.elveno.app.data.local.entity.SaleEntity).\n Expected:\n" + invoiceListFooter3 + "\n Found:\n" + found3);
        }
        // Capacity 11 equals the customers column count.
        HashMap hashMap4 = new HashMap(11);
        hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap4.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("email", new TableInfo.Column("email", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("address", new TableInfo.Column("address", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("totalPurchases", new TableInfo.Column("totalPurchases", "REAL", true, 0, (String) null, 1));
        hashMap4.put("lastPurchaseDate", new TableInfo.Column("lastPurchaseDate", "INTEGER", false, 0, (String) null, 1));
        hashMap4.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        // accessToken is a nullable column with no index. collection_responses has a column of the
        // same name, but the schema does not link the two.
        hashMap4.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, (String) null, 1));
        // customers owns no foreign keys. The link from sales is recorded on the sales side only.
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(3);
        hashSet8.add(new TableInfo.Index("index_customers_email", false, Arrays.asList(new String[]{"email"}), Arrays.asList(new String[]{"ASC"})));
        hashSet8.add(new TableInfo.Index("index_customers_phone", false, Arrays.asList(new String[]{"phone"}), Arrays.asList(new String[]{"ASC"})));
        hashSet8.add(new TableInfo.Index("index_customers_name", false, Arrays.asList(new String[]{"name"}), Arrays.asList(new String[]{"ASC"})));
        // Expected customers layout: eleven columns, no foreign keys, three non-unique indexes.
        TableInfo invoiceListFooter4 = new TableInfo("customers", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(handle, "customers");
        if (!invoiceListFooter4.equals(found4)) {
            return new RoomOpenHelper.ValidationResult(false, "customers(com.elveno.app.data.local.entity.CustomerEntity).\n Expected:\n" + invoiceListFooter4 + "\n Found:\n" + found4);
        }
        // Capacity 11 equals the expenses column count.
        HashMap hashMap5 = new HashMap(11);
        hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        // expenses.description is NOT NULL, unlike the description column of products and
        // stock_movements.
        hashMap5.put("description", new TableInfo.Column("description", "TEXT", true, 0, (String) null, 1));
        hashMap5.put("amount", new TableInfo.Column("amount", "REAL", true, 0, (String) null, 1));
        hashMap5.put("category", new TableInfo.Column("category", "TEXT", true, 0, (String) null, 1));
        hashMap5.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
        hashMap5.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        hashMap5.put("supplier", new TableInfo.Column("supplier", "TEXT", false, 0, (String) null, 1));
        hashMap5.put("receiptNumber", new TableInfo.Column("receiptNumber", "TEXT", false, 0, (String) null, 1));
        hashMap5.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String) null, 1));
        hashMap5.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        hashMap5.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, (String) null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(3);
        hashSet10.add(new TableInfo.Index("index_expenses_category", false, Arrays.asList(new String[]{"category"}), Arrays.asList(new String[]{"ASC"})));
        hashSet10.add(new TableInfo.Index("index_expenses_date", false, Arrays.asList(new String[]{"date"}), Arrays.asList(new String[]{"ASC"})));
        hashSet10.add(new TableInfo.Index("index_expenses_status", false, Arrays.asList(new String[]{"status"}), Arrays.asList(new String[]{"ASC"})));
        // Expected expenses layout: eleven columns, no foreign keys, indexes on category, date and
        // status.
        TableInfo invoiceListFooter5 = new TableInfo("expenses", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(handle, "expenses");
        if (!invoiceListFooter5.equals(found5)) {
            return new RoomOpenHelper.ValidationResult(false, "expenses(com.elveno.app.data.local.entity.ExpenseEntity).\n Expected:\n" + invoiceListFooter5 + "\n Found:\n" + found5);
        }
        // Capacity 11 equals the collections column count.
        HashMap hashMap6 = new HashMap(11);
        hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap6.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String) null, 1));
        hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
        hashMap6.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
        // associatedCustomerIds is a NOT NULL TEXT column with no foreign key, so nothing in the
        // schema checks it against customers.
        hashMap6.put("associatedCustomerIds", new TableInfo.Column("associatedCustomerIds", "TEXT", true, 0, (String) null, 1));
        hashMap6.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        hashMap6.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, (String) null, 1));
        hashMap6.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String) null, 1));
        hashMap6.put("color", new TableInfo.Column("color", "TEXT", false, 0, (String) null, 1));
        hashMap6.put("enableChat", new TableInfo.Column("enableChat", "INTEGER", true, 0, (String) null, 1));
        hashMap6.put("webTemplate", new TableInfo.Column("webTemplate", "TEXT", true, 0, (String) null, 1));
        HashSet hashSet11 = new HashSet(0);
        // Five indexes, the most of any table here: name, status, createdAt, updatedAt and userId.
        HashSet hashSet12 = new HashSet(5);
        hashSet12.add(new TableInfo.Index("index_collections_name", false, Arrays.asList(new String[]{"name"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_collections_status", false, Arrays.asList(new String[]{"status"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_collections_createdAt", false, Arrays.asList(new String[]{"createdAt"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_collections_updatedAt", false, Arrays.asList(new String[]{"updatedAt"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_collections_userId", false, Arrays.asList(new String[]{"userId"}), Arrays.asList(new String[]{"ASC"})));
        // Expected collections layout: eleven columns, no foreign keys, five indexes.
        TableInfo invoiceListFooter6 = new TableInfo("collections", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(handle, "collections");
        if (!invoiceListFooter6.equals(found6)) {
            return new RoomOpenHelper.ValidationResult(false, "collections(com.elveno.app.data.local.entity.CollectionEntity).\n Expected:\n" + invoiceListFooter6 + "\n Found:\n" + found6);
        }
        // Capacity 7 equals the collection_items column count.
        HashMap hashMap7 = new HashMap(7);
        // localId is primary-key position 1 and INTEGER, matching the INTEGER PRIMARY KEY declared
        // for it.
        hashMap7.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, (String) null, 1));
        hashMap7.put("collectionId", new TableInfo.Column("collectionId", "TEXT", true, 0, (String) null, 1));
        hashMap7.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, (String) null, 1));
        hashMap7.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        hashMap7.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, (String) null, 1));
        hashMap7.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, (String) null, 1));
        hashMap7.put("specialPrice", new TableInfo.Column("specialPrice", "REAL", false, 0, (String) null, 1));
        HashSet hashSet13 = new HashSet(1);
        // Only collectionId is constrained, cascading from collections. productId is indexed below
        // but has no foreign key.
        hashSet13.add(new TableInfo.ForeignKey("collections", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"collectionId"}), Arrays.asList(new String[]{"id"})));
        HashSet hashSet14 = new HashSet(2);
        hashSet14.add(new TableInfo.Index("index_collection_items_collectionId", false, Arrays.asList(new String[]{"collectionId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet14.add(new TableInfo.Index("index_collection_items_productId", false, Arrays.asList(new String[]{"productId"}), Arrays.asList(new String[]{"ASC"})));
        // Expected collection_items layout: seven columns, one foreign key, two indexes.
        TableInfo invoiceListFooter7 = new TableInfo("collection_items", hashMap7, hashSet13, hashSet14);
        TableInfo found7 = TableInfo.read(handle, "collection_items");
        if (!invoiceListFooter7.equals(found7)) {
            return new RoomOpenHelper.ValidationResult(false, "collection_items(com.elveno.app.data.local.entity.CollectionItemEntity).\n Expected:\n" + invoiceListFooter7 + "\n Found:\n" + found7);
        }
        // Capacity 11 equals the invoices column count.
        HashMap hashMap8 = new HashMap(11);
        hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap8.put("number", new TableInfo.Column("number", "TEXT", true, 0, (String) null, 1));
        hashMap8.put("saleId", new TableInfo.Column("saleId", "TEXT", false, 0, (String) null, 1));
        hashMap8.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, (String) null, 1));
        hashMap8.put("items", new TableInfo.Column("items", "TEXT", true, 0, (String) null, 1));
        hashMap8.put("subtotal", new TableInfo.Column("subtotal", "REAL", true, 0, (String) null, 1));
        hashMap8.put("tax", new TableInfo.Column("tax", "REAL", true, 0, (String) null, 1));
        hashMap8.put("total", new TableInfo.Column("total", "REAL", true, 0, (String) null, 1));
        // date is expected as TEXT here, as declared in the invoices CREATE statement.
        hashMap8.put("date", new TableInfo.Column("date", "TEXT", true, 0, (String) null, 1));
        hashMap8.put("template", new TableInfo.Column("template", "TEXT", true, 0, (String) null, 1));
        hashMap8.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        // Both sets are empty because invoices has no foreign keys or indexes; adding either in
        // createAllTables needs a matching entry here.
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        // Expected invoices layout: eleven columns and nothing else.
        TableInfo invoiceListFooter8 = new TableInfo("invoices", hashMap8, hashSet15, hashSet16);
        TableInfo found8 = TableInfo.read(handle, "invoices");
        if (!invoiceListFooter8.equals(found8)) {
            return new RoomOpenHelper.ValidationResult(false, "invoices(com.elveno.app.data.local.entity.InvoiceEntity).\n Expected:\n" + invoiceListFooter8 + "\n Found:\n" + found8);
        }
        // Capacity 10 equals the custom_categories column count.
        HashMap hashMap9 = new HashMap(10);
        hashMap9.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap9.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("color", new TableInfo.Column("color", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
        // createdAt and updatedAt are TEXT in this table, while most other tables store these as
        // INTEGER.
        hashMap9.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, (String) null, 1));
        hashMap9.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String) null, 1));
        hashMap9.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, (String) null, 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        // Expected custom_categories layout: ten columns, no foreign keys, no indexes.
        TableInfo invoiceListFooter9 = new TableInfo("custom_categories", hashMap9, hashSet17, hashSet18);
        TableInfo found9 = TableInfo.read(handle, "custom_categories");
        if (!invoiceListFooter9.equals(found9)) {
            return new RoomOpenHelper.ValidationResult(false, "custom_categories(com.elveno.app.data.local.entity.CustomCategoryEntity).\n Expected:\n" + invoiceListFooter9 + "\n Found:\n" + found9);
        }
        // Capacity 6 equals the inspiration_tips column count.
        HashMap hashMap10 = new HashMap(6);
        // id is an INTEGER primary key at position 1, matching the autoincrementing key in the
        // CREATE statement.
        hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap10.put("content", new TableInfo.Column("content", "TEXT", true, 0, (String) null, 1));
        hashMap10.put("category", new TableInfo.Column("category", "TEXT", true, 0, (String) null, 1));
        hashMap10.put("timeOfDay", new TableInfo.Column("timeOfDay", "TEXT", true, 0, (String) null, 1));
        hashMap10.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, (String) null, 1));
        hashMap10.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        // Expected inspiration_tips layout: six columns, no foreign keys, no indexes.
        TableInfo invoiceListFooter10 = new TableInfo("inspiration_tips", hashMap10, hashSet19, hashSet20);
        TableInfo found10 = TableInfo.read(handle, "inspiration_tips");
        if (!invoiceListFooter10.equals(found10)) {
            return new RoomOpenHelper.ValidationResult(false, "inspiration_tips(com.elveno.app.data.local.entity.InspirationTipEntity).\n Expected:\n" + invoiceListFooter10 + "\n Found:\n" + found10);
        }
        // Capacity 26 equals the collection_responses column count, the largest table checked.
        HashMap hashMap11 = new HashMap(26);
        hashMap11.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap11.put("collectionId", new TableInfo.Column("collectionId", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("clientName", new TableInfo.Column("clientName", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("clientEmail", new TableInfo.Column("clientEmail", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("clientPhone", new TableInfo.Column("clientPhone", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("deliveryMethod", new TableInfo.Column("deliveryMethod", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("address", new TableInfo.Column("address", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("desiredDate", new TableInfo.Column("desiredDate", "INTEGER", false, 0, (String) null, 1));
        hashMap11.put("urgent", new TableInfo.Column("urgent", "INTEGER", true, 0, (String) null, 1));
        hashMap11.put("observations", new TableInfo.Column("observations", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("subtotal", new TableInfo.Column("subtotal", "REAL", true, 0, (String) null, 1));
        hashMap11.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", true, 0, (String) null, 1));
        hashMap11.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String) null, 1));
        hashMap11.put("feedbackComments", new TableInfo.Column("feedbackComments", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("consentToContact", new TableInfo.Column("consentToContact", "INTEGER", true, 0, (String) null, 1));
        hashMap11.put("businessNotes", new TableInfo.Column("businessNotes", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("locationCity", new TableInfo.Column("locationCity", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("locationRegion", new TableInfo.Column("locationRegion", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, (String) null, 1));
        hashMap11.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, (String) null, 1));
        hashMap11.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, (String) null, 1));
        // needsSync is a NOT NULL INTEGER and also indexed below, alongside collectionId, status
        // and createdAt.
        hashMap11.put("needsSync", new TableInfo.Column("needsSync", "INTEGER", true, 0, (String) null, 1));
        hashMap11.put("lastSyncError", new TableInfo.Column("lastSyncError", "TEXT", false, 0, (String) null, 1));
        // No foreign keys are expected, even though collectionId names a collection; only the
        // child table collection_response_items points here.
        HashSet hashSet21 = new HashSet(0);
        HashSet hashSet22 = new HashSet(4);
        hashSet22.add(new TableInfo.Index("index_collection_responses_collectionId", false, Arrays.asList(new String[]{"collectionId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet22.add(new TableInfo.Index("index_collection_responses_status", false, Arrays.asList(new String[]{"status"}), Arrays.asList(new String[]{"ASC"})));
        hashSet22.add(new TableInfo.Index("index_collection_responses_needsSync", false, Arrays.asList(new String[]{"needsSync"}), Arrays.asList(new String[]{"ASC"})));
        hashSet22.add(new TableInfo.Index("index_collection_responses_createdAt", false, Arrays.asList(new String[]{"createdAt"}), Arrays.asList(new String[]{"ASC"})));
        // Expected collection_responses layout: twenty-six columns, no foreign keys, four indexes.
        TableInfo invoiceListFooter11 = new TableInfo("collection_responses", hashMap11, hashSet21, hashSet22);
        TableInfo found11 = TableInfo.read(handle, "collection_responses");
        if (!invoiceListFooter11.equals(found11)) {
            return new RoomOpenHelper.ValidationResult(false, "collection_responses(com.elveno.app.data.local.entity.CollectionResponseEntity).\n Expected:\n" + invoiceListFooter11 + "\n Found:\n" + found11);
        }
        // Capacity 6 equals the collection_response_items column count.
        HashMap hashMap12 = new HashMap(6);
        // Key positions 1 for responseId and 2 for productId record the order of PRIMARY
        // KEY(`responseId`, `productId`). Together the two columns make up the only key.
        hashMap12.put("responseId", new TableInfo.Column("responseId", "TEXT", true, 1, (String) null, 1));
        hashMap12.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, (String) null, 1));
        hashMap12.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, (String) null, 1));
        hashMap12.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, (String) null, 1));
        hashMap12.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, (String) null, 1));
        hashMap12.put("customization", new TableInfo.Column("customization", "TEXT", false, 0, (String) null, 1));
        HashSet hashSet23 = new HashSet(1);
        // Cascades from collection_responses, so deleting a response removes its items.
        hashSet23.add(new TableInfo.ForeignKey("collection_responses", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"responseId"}), Arrays.asList(new String[]{"id"})));
        HashSet hashSet24 = new HashSet(2);
        hashSet24.add(new TableInfo.Index("index_collection_response_items_responseId", false, Arrays.asList(new String[]{"responseId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet24.add(new TableInfo.Index("index_collection_response_items_productId", false, Arrays.asList(new String[]{"productId"}), Arrays.asList(new String[]{"ASC"})));
        // Expected collection_response_items layout: six columns, a composite key, one foreign
        // key, two indexes.
        TableInfo invoiceListFooter12 = new TableInfo("collection_response_items", hashMap12, hashSet23, hashSet24);
        TableInfo found12 = TableInfo.read(handle, "collection_response_items");
        if (!invoiceListFooter12.equals(found12)) {
            return new RoomOpenHelper.ValidationResult(false, "collection_response_items(com.elveno.app.data.local.entity.CollectionResponseItemEntity).\n Expected:\n" + invoiceListFooter12 + "\n Found:\n" + found12);
        }
        // Reached only after all twelve comparisons pass. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, (String) null);
    }
}
