/*
 * Provides the concrete Room database behind ElveNoDatabase. It builds the SQLite open helper
 * around SchemaCallback and registers the twelve tables with the invalidation tracker. It hands
 * out each DAO through a lock-guarded lazy check, keeping one DAO object per type for each
 * database instance. clearAllTables wipes all twelve tables in one transaction, then checkpoints
 * the write-ahead log and compacts the file when no outer transaction remains. Companion static
 * helpers let SchemaCallback read the callback list and set the opened handle.
 */
package com.elveno.app.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.collection.dao.CategoryDao
import app.collection.dao.CollectionDaoImpl
import app.collection.dao.CollectionResponseDao2
import app.collection.dao.CustomerDaoImpl
import app.collection.dao.ExpenseDaoImpl
import app.collection.dao.InspirationTipDaoImpl
import app.collection.dao.InvoiceDaoImpl
import app.collection.dao.RoomProductDao
import app.collection.dao.SaleDaoImpl
import app.collection.dao.StockMovementDaoImpl
import com.elveno.app.data.local.dao.CollectionDao
import com.elveno.app.data.local.dao.CollectionResponseDao
import com.elveno.app.data.local.dao.CustomCategoryDao
import com.elveno.app.data.local.dao.CustomerDao
import com.elveno.app.data.local.dao.ExpenseDao
import com.elveno.app.data.local.dao.InspirationTipDao
import com.elveno.app.data.local.dao.InvoiceDao
import com.elveno.app.data.local.dao.ProductDao
import com.elveno.app.data.local.dao.SaleDao
import com.elveno.app.data.local.dao.StockMovementDao
import java.util.Collections
import room.callback.SchemaCallback

/**
 * Room implementation of [ElveNoDatabase]; each DAO is created lazily on first use.
 */
class ElveNoDatabase_Impl : ElveNoDatabase() {
    /**
     * Each cached DAO field is volatile. The unlocked fast-path read in its accessor therefore
     * sees a reference another thread assigned under the lock.
     */
    @Volatile
    private var _productDao: RoomProductDao? = null

    @Volatile
    private var _stockMovementDao: StockMovementDaoImpl? = null

    @Volatile
    private var _saleDao: SaleDaoImpl? = null

    @Volatile
    private var _customerDao: CustomerDaoImpl? = null

    @Volatile
    private var _expenseDao: ExpenseDaoImpl? = null

    @Volatile
    private var _collectionDao: CollectionDaoImpl? = null

    @Volatile
    private var _invoiceDao: InvoiceDaoImpl? = null

    @Volatile
    private var _customCategoryDao: CategoryDao? = null

    @Volatile
    private var _inspirationTipDao: InspirationTipDaoImpl? = null

    @Volatile
    private var _collectionResponseDao: CollectionResponseDao2? = null

    /**
     * Uses double-checked creation: it returns the cached DAO without locking when one exists.
     * Otherwise it re-checks inside synchronized(this), so two threads racing on the first call
     * build only one CollectionDaoImpl. The !! cannot see null because the field was set inside
     * the same lock. The other accessors below follow the same pattern.
     */
    override fun collectionDao(): CollectionDao {
        _collectionDao?.let { return it }
        synchronized(this) {
            if (_collectionDao == null) {
                _collectionDao = CollectionDaoImpl(this)
            }
            return _collectionDao!!
        }
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, so callers must run this from a background
        // thread.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Postpones foreign-key checks until commit. Parent tables such as collections can
            // then be emptied before their child tables without failing partway through.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `products`")
            db.execSQL("DELETE FROM `stock_movements`")
            db.execSQL("DELETE FROM `sales`")
            db.execSQL("DELETE FROM `customers`")
            db.execSQL("DELETE FROM `expenses`")
            db.execSQL("DELETE FROM `collections`")
            db.execSQL("DELETE FROM `collection_items`")
            db.execSQL("DELETE FROM `invoices`")
            db.execSQL("DELETE FROM `custom_categories`")
            db.execSQL("DELETE FROM `inspiration_tips`")
            db.execSQL("DELETE FROM `collection_responses`")
            db.execSQL("DELETE FROM `collection_response_items`")
            // Without this call, endTransaction in finally rolls back every DELETE above.
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main database file. The
            // returned cursor is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller wrapped this in its own
            // transaction, that transaction is still open after endTransaction, so VACUUM is
            // skipped and the freed pages stay in the file.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No shadow tables or views are registered. The varargs name every table whose writes notify
     * observers, so a new table must be added both here and to clearAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "products", "stock_movements", "sales", "customers", "expenses",
            "collections", "collection_items", "invoices", "custom_categories", "inspiration_tips",
            "collection_responses", "collection_response_items"
        )
    }

    /**
     * SchemaCallback receives this database so it can reach the companion helpers below.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelperCallback = RoomOpenHelper(
            config, SchemaCallback(this), "eca99d9641c2844f8c6fd60fe9167ba2", "27bc47e88d8b61ffabb4598982425a27"
        )
        val context = config.context
        val name = config.name
        // A null config.name gives an in-memory database. The two false flags leave the no-backup
        // directory and data-loss-on-recovery options off.
        val configuration = SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false)
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun collectionResponseDao(): CollectionResponseDao {
        _collectionResponseDao?.let { return it }
        synchronized(this) {
            if (_collectionResponseDao == null) {
                _collectionResponseDao = CollectionResponseDao2(this)
            }
            return _collectionResponseDao!!
        }
    }

    override fun customCategoryDao(): CustomCategoryDao {
        _customCategoryDao?.let { return it }
        synchronized(this) {
            if (_customCategoryDao == null) {
                _customCategoryDao = CategoryDao(this)
            }
            return _customCategoryDao!!
        }
    }

    override fun customerDao(): CustomerDao {
        _customerDao?.let { return it }
        synchronized(this) {
            if (_customerDao == null) {
                _customerDao = CustomerDaoImpl(this)
            }
            return _customerDao!!
        }
    }

    override fun expenseDao(): ExpenseDao {
        _expenseDao?.let { return it }
        synchronized(this) {
            if (_expenseDao == null) {
                _expenseDao = ExpenseDaoImpl(this)
            }
            return _expenseDao!!
        }
    }

    /**
     * Returns an empty list, so Room applies no auto-migrations to this database.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Maps every DAO interface to an empty list, meaning none of them requires a type converter
     * class to be supplied.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConverters = HashMap<Class<*>, List<Class<*>>>()
        typeConverters[ProductDao::class.java] = Collections.emptyList()
        typeConverters[StockMovementDao::class.java] = Collections.emptyList()
        typeConverters[SaleDao::class.java] = Collections.emptyList()
        typeConverters[CustomerDao::class.java] = Collections.emptyList()
        typeConverters[ExpenseDao::class.java] = Collections.emptyList()
        typeConverters[CollectionDao::class.java] = Collections.emptyList()
        typeConverters[InvoiceDao::class.java] = Collections.emptyList()
        typeConverters[CustomCategoryDao::class.java] = Collections.emptyList()
        typeConverters[InspirationTipDao::class.java] = Collections.emptyList()
        typeConverters[CollectionResponseDao::class.java] = Collections.emptyList()
        return typeConverters
    }

    override fun inspirationTipDao(): InspirationTipDao {
        _inspirationTipDao?.let { return it }
        synchronized(this) {
            if (_inspirationTipDao == null) {
                _inspirationTipDao = InspirationTipDaoImpl(this)
            }
            return _inspirationTipDao!!
        }
    }

    override fun invoiceDao(): InvoiceDao {
        _invoiceDao?.let { return it }
        synchronized(this) {
            if (_invoiceDao == null) {
                _invoiceDao = InvoiceDaoImpl(this)
            }
            return _invoiceDao!!
        }
    }

    override fun productDao(): ProductDao {
        _productDao?.let { return it }
        synchronized(this) {
            if (_productDao == null) {
                _productDao = RoomProductDao(this)
            }
            return _productDao!!
        }
    }

    override fun saleDao(): SaleDao {
        _saleDao?.let { return it }
        synchronized(this) {
            if (_saleDao == null) {
                _saleDao = SaleDaoImpl(this)
            }
            return _saleDao!!
        }
    }

    override fun stockMovementDao(): StockMovementDao {
        _stockMovementDao?.let { return it }
        synchronized(this) {
            if (_stockMovementDao == null) {
                _stockMovementDao = StockMovementDaoImpl(this)
            }
            return _stockMovementDao!!
        }
    }

    /**
     * Widened to public so code outside the class, such as SchemaCallback, can start invalidation
     * tracking on the opened database.
     */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) = super.internalInitInvalidationTracker(db)

    // SchemaCallback reaches the callbacks and the open database through these.
    private fun callbacks() = mCallbacks

    /**
     * Stores the handle in RoomDatabase's mDatabase field, which the class otherwise keeps from
     * outside callers.
     */
    private fun openedWith(db: SupportSQLiteDatabase) {
        mDatabase = db
    }

    companion object {
        @JvmStatic fun getCallbacks(db: ElveNoDatabase_Impl) = db.callbacks()

        @JvmStatic fun getCallbacksList(db: ElveNoDatabase_Impl) = db.callbacks()

        @JvmStatic fun getCallbacksView(db: ElveNoDatabase_Impl) = db.callbacks()

        @JvmStatic fun setDatabase(db: ElveNoDatabase_Impl, handle: SupportSQLiteDatabase) = db.openedWith(handle)
    }
}
