/*
 * Declares the app's Room database as an abstract class with ten DAO accessors. Callers obtain the
 * shared instance through getInstance, which delegates to DatabaseProvider.
 */
package com.elveno.app.data.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.database.DatabaseProvider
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

abstract class ElveNoDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract. ElveNoDatabase_Impl supplies them and creates each DAO only once
     * per database object.
     */
    abstract fun productDao(): ProductDao
    abstract fun stockMovementDao(): StockMovementDao
    abstract fun saleDao(): SaleDao
    abstract fun customerDao(): CustomerDao
    abstract fun expenseDao(): ExpenseDao
    abstract fun collectionDao(): CollectionDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun customCategoryDao(): CustomCategoryDao
    abstract fun inspirationTipDao(): InspirationTipDao
    abstract fun collectionResponseDao(): CollectionResponseDao

    companion object {
        @Volatile
        var instance: ElveNoDatabase? = null

        /** La base compartida del proceso (DatabaseProvider la crea la primera vez). */
        fun getInstance(context: Context): ElveNoDatabase = DatabaseProvider.getDatabase(context)
    }
}
