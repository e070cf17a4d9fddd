/*
 * Room schema migrations from version 1 to 16, each an object holding its SQL in order.
 * SqlMigration passes the version pair to Migration, which tells Room which upgrade each step
 * performs. New columns on existing tables use ALTER TABLE with a DEFAULT, so NOT NULL holds for
 * rows that already exist; for example, sales status fills with ACTIVE, enableChat with 1, and
 * webTemplate with MODERN. New tables and indexes use IF NOT EXISTS, so running those statements
 * again does not fail.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migración que ejecuta sus sentencias en orden. Cada paso deja las tablas como las espera
 * SchemaCallback (versión 16); la versión 15 no existió, por eso el último paso va de 14 a 16.
 */
open class SqlMigration(startVersion: Int, endVersion: Int, private vararg val statements: String) :
    Migration(startVersion, endVersion) {
    /**
     * Runs each statement through execSQL in the listed order, so a CREATE INDEX always follows
     * the CREATE TABLE it depends on. If one statement throws, the remaining ones are not run and
     * the migration fails. Child tables declared with ON DELETE CASCADE, such as collection_items
     * under collections and collection_response_items under collection_responses, lose their rows
     * when the parent row is deleted while SQLite enforces foreign keys.
     */
    override fun migrate(db: SupportSQLiteDatabase) = statements.forEach(db::execSQL)
}

/** Movimientos de stock. */
object DatabaseMigration1 : SqlMigration(
    1, 2,
    "CREATE TABLE IF NOT EXISTS `stock_movements` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL, `movementType` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `reason` TEXT NOT NULL, `description` TEXT, `referenceId` TEXT, `unitCost` REAL, `previousStock` INTEGER NOT NULL, `newStock` INTEGER NOT NULL, `userId` TEXT, `timestamp` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `products`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
    "CREATE INDEX IF NOT EXISTS `index_stock_movements_productId` ON `stock_movements` (`productId`)",
    "CREATE INDEX IF NOT EXISTS `index_stock_movements_timestamp` ON `stock_movements` (`timestamp`)"
)

/** Miniatura y respaldo de la foto del producto. */
object DatabaseMigration2 : SqlMigration(
    2, 3,
    "ALTER TABLE `products` ADD COLUMN `thumbnailUrl` TEXT",
    "ALTER TABLE `products` ADD COLUMN `imageBackupUrl` TEXT"
)

/** Facturas. */
object DatabaseMigration3 : SqlMigration(
    3, 4,
    "CREATE TABLE IF NOT EXISTS `invoices` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `saleId` TEXT, `customerId` TEXT, `items` TEXT NOT NULL, `subtotal` REAL NOT NULL, `tax` REAL NOT NULL, `total` REAL NOT NULL, `date` TEXT NOT NULL, `template` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))"
)

/** Colecciones y sus ítems. */
object DatabaseMigration4 : SqlMigration(
    4, 5,
    "CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `associatedCustomerIds` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `color` TEXT, PRIMARY KEY(`id`))",
    "CREATE INDEX IF NOT EXISTS `index_collections_name` ON `collections` (`name`)",
    "CREATE INDEX IF NOT EXISTS `index_collections_status` ON `collections` (`status`)",
    "CREATE INDEX IF NOT EXISTS `index_collections_createdAt` ON `collections` (`createdAt`)",
    "CREATE INDEX IF NOT EXISTS `index_collections_updatedAt` ON `collections` (`updatedAt`)",
    "CREATE INDEX IF NOT EXISTS `index_collections_userId` ON `collections` (`userId`)",
    "CREATE TABLE IF NOT EXISTS `collection_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` TEXT NOT NULL, `productId` TEXT NOT NULL, `notes` TEXT, `displayOrder` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `specialPrice` REAL, FOREIGN KEY(`collectionId`) REFERENCES `collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
    "CREATE INDEX IF NOT EXISTS `index_collection_items_collectionId` ON `collection_items` (`collectionId`)",
    "CREATE INDEX IF NOT EXISTS `index_collection_items_productId` ON `collection_items` (`productId`)"
)

/** Categorías propias. */
object DatabaseMigration5 : SqlMigration(
    5, 6,
    "CREATE TABLE IF NOT EXISTS `custom_categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `userId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))"
)

/** Categoría propia del producto; los existentes quedan sin categoría. */
object DatabaseMigration6 : SqlMigration(
    6, 7,
    "ALTER TABLE `products` ADD COLUMN `customCategoryId` TEXT NOT NULL DEFAULT ''",
    "CREATE INDEX IF NOT EXISTS `index_products_customCategoryId` ON `products` (`customCategoryId`)",
    "CREATE INDEX IF NOT EXISTS `index_products_isActive` ON `products` (`isActive`)"
)

/** Anulación de ventas; las existentes quedan activas. */
object DatabaseMigration7 : SqlMigration(
    7, 8,
    "ALTER TABLE `sales` ADD COLUMN `status` TEXT NOT NULL DEFAULT 'ACTIVE'",
    "ALTER TABLE `sales` ADD COLUMN `canceledAt` INTEGER",
    "ALTER TABLE `sales` ADD COLUMN `canceledReason` TEXT"
)

/** Consejos de inspiración. */
object DatabaseMigration8 : SqlMigration(
    8, 9,
    "CREATE TABLE IF NOT EXISTS `inspiration_tips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `category` TEXT NOT NULL, `timeOfDay` TEXT NOT NULL, `isUsed` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)"
)

/** Token de acceso del cliente al portal. */
object DatabaseMigration9 : SqlMigration(9, 10, "ALTER TABLE `customers` ADD COLUMN `accessToken` TEXT")

/** Chat por colección, activo por defecto. */
object DatabaseMigration10 : SqlMigration(10, 11, "ALTER TABLE `collections` ADD COLUMN `enableChat` INTEGER NOT NULL DEFAULT 1")

/** Plantilla web de la colección. */
object DatabaseMigration11 : SqlMigration(11, 12, "ALTER TABLE `collections` ADD COLUMN `webTemplate` TEXT NOT NULL DEFAULT 'MODERN'")

/** Pedidos de las colecciones y sus ítems. */
object DatabaseMigration12 : SqlMigration(
    12, 13,
    "CREATE TABLE IF NOT EXISTS `collection_responses` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `customerId` TEXT, `accessToken` TEXT, `clientName` TEXT NOT NULL, `clientEmail` TEXT NOT NULL, `clientPhone` TEXT NOT NULL, `deliveryMethod` TEXT NOT NULL, `address` TEXT, `paymentMethod` TEXT NOT NULL, `desiredDate` INTEGER, `urgent` INTEGER NOT NULL, `observations` TEXT, `subtotal` REAL NOT NULL, `itemCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `feedbackComments` TEXT, `consentToContact` INTEGER NOT NULL, `businessNotes` TEXT, `locationCity` TEXT, `locationRegion` TEXT, `tags` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    "CREATE INDEX IF NOT EXISTS `index_collection_responses_collectionId` ON `collection_responses` (`collectionId`)",
    "CREATE INDEX IF NOT EXISTS `index_collection_responses_status` ON `collection_responses` (`status`)",
    "CREATE INDEX IF NOT EXISTS `index_collection_responses_createdAt` ON `collection_responses` (`createdAt`)",
    "CREATE TABLE IF NOT EXISTS `collection_response_items` (`responseId` TEXT NOT NULL, `productId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `rating` INTEGER, `notes` TEXT, `customization` TEXT, PRIMARY KEY(`responseId`, `productId`), FOREIGN KEY(`responseId`) REFERENCES `collection_responses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
    "CREATE INDEX IF NOT EXISTS `index_collection_response_items_responseId` ON `collection_response_items` (`responseId`)",
    "CREATE INDEX IF NOT EXISTS `index_collection_response_items_productId` ON `collection_response_items` (`productId`)"
)

/** Estado de sincronización de los pedidos. */
object DatabaseMigration13 : SqlMigration(
    13, 14,
    "ALTER TABLE `collection_responses` ADD COLUMN `needsSync` INTEGER NOT NULL DEFAULT 0",
    "ALTER TABLE `collection_responses` ADD COLUMN `lastSyncError` TEXT",
    "CREATE INDEX IF NOT EXISTS `index_collection_responses_needsSync` ON `collection_responses` (`needsSync`)"
)

/** Índices de tipo y motivo de los movimientos. */
object DatabaseMigration14 : SqlMigration(
    14, 16,
    "CREATE INDEX IF NOT EXISTS `index_stock_movements_movementType` ON `stock_movements` (`movementType`)",
    "CREATE INDEX IF NOT EXISTS `index_stock_movements_reason` ON `stock_movements` (`reason`)"
)
