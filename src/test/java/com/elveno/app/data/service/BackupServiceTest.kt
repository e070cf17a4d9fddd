/*
 * Fills a RepositoryGraph database with a product whose photo is a real file, a customer and a
 * sale, sets the theme to dark, and has BackupService write a ZIP of the data and photos. It then
 * deletes the photo, switches the theme to light and points ElveNoDatabase.instance at a fresh
 * in-memory database before restoring. Every checked row, byte and theme value can therefore only
 * have come from the ZIP.
 */
package com.elveno.app.data.service

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.parsing.SocialMediaParser
import com.elveno.app.data.preferences.ThemeManager
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.util.zip.ZipFile

/** The local ZIP backup (data and product photos) restored into an empty database. */
@RunWith(AndroidJUnit4::class)
class BackupServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = RepositoryGraph(context)

    /**
     * Closes whichever database the singleton holds and clears it, so a later test never gets a
     * closed instance. graph.db is closed separately because after the swap the singleton holds
     * the empty database instead.
     */
    @After fun close() { ElveNoDatabase.instance?.close(); ElveNoDatabase.instance = null; graph.db.close() }

    @Test fun zipBackupRestoresRowsPhotosAndTheme() = runBlocking {
        val photo = File(context.filesDir, "images/taza.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(512) { it.toByte() }) }
        graph.inventory.addProduct(Product(id = "p1", name = "Taza", sku = "T-1", salePrice = 3990.0, stockQuantity = 5, photoUrl = photo.path))
        graph.customers.addCustomer(Customer(id = "c1", name = "Ana"))
        // Selling 2 of the 5 in stock leaves 3, which is the stock the restored product must show.
        graph.sales.createSale(Sale(id = "s1", customerId = "c1", items = listOf(SaleItem("p1", "Taza", 2, 3990.0)), total = 7980.0))
        val theme = ThemeManager(context).apply { setThemeMode("dark") }
        val service = BackupService(context, CustomCategoryRepositoryImpl(graph.db.customCategoryDao()), graph.authRepository, theme,
            SocialMediaParser(), LoginTrackingService(context), graph.cloudSync, ImageService(FirebaseStorage.getInstance()))
        ElveNoDatabase.instance = graph.db

        val zip = service.createBackupWithImages().getOrThrow()
        // The data goes in one JSON entry and the photo under images/inventory/ with its own file
        // name, in that order.
        assertEquals(listOf("backup_data.json", "images/inventory/taza.jpg"), ZipFile(zip).use { z -> z.entries().toList().map { it.name } })

        photo.delete()
        theme.setThemeMode("light")
        val empty = Room.inMemoryDatabaseBuilder(context, ElveNoDatabase::class.java).allowMainThreadQueries().build()
        ElveNoDatabase.instance = empty
        service.restoreBackupWithImagesBlock(zip) { _, _ -> }.getOrThrow()

        // Restore writes photos under the app's external files folder and rewrites photoUrl to
        // that absolute path, not to the deleted original.
        val restoredPhoto = File(context.getExternalFilesDir(null), "images/inventory/taza.jpg")
        val product = empty.productDao().getProductById("p1")!!
        assertEquals(listOf("Taza", 3, restoredPhoto.absolutePath), listOf(product.name, product.stockQuantity, product.photoUrl))
        assertArrayEquals(ByteArray(512) { it.toByte() }, restoredPhoto.readBytes())
        assertEquals(listOf("Ana"), empty.customerDao().getAllCustomers().first().map { it.name })
        assertEquals(listOf(7980.0), empty.saleDao().getAllSales().first().map { it.total })
        assertEquals("dark", theme.getThemeMode())
    }
}
