/*
 * Each exportService call builds its own RepositoryGraph and an ExportService over it, and
 * remembers the graph so its database is closed after the test. The test fills one graph and
 * checks the product CSV and the customer spreadsheet line by line against the stored rows. It
 * then imports freshly exported CSVs into a second, empty graph and compares the products. Export
 * results are URIs, which fileOf maps back to files in the external files folder by their last
 * path segment.
 */
package com.elveno.app.data.service

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** Exports written from the in-memory database, and the product CSV imported into an empty one. */
@RunWith(AndroidJUnit4::class)
class ExportServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graphs = mutableListOf<RepositoryGraph>()

    private fun exportService(): Pair<RepositoryGraph, ExportService> {
        val g = RepositoryGraph(context).also { graphs += it }
        return g to ExportService(context, g.inventory, g.customers, g.sales, ExpenseRepositoryImpl(g.db.expenseDao(), g.cloudSync, g.authRepository),
            CollectionRepositoryImpl(g.db.collectionDao(), g.firestore, g.authRepository, g.inventory),
            InvoiceRepositoryImpl(g.db.invoiceDao(), g.firestore, g.authRepository, g.sales), g.authRepository, CustomCategoryRepositoryImpl(g.db.customCategoryDao()))
    }

    private fun fileOf(uri: Uri) = File(context.getExternalFilesDir(null), uri.lastPathSegment!!)

    // FileProvider keeps the roots of the first test in a static cache; each test has its own app folders
    @Before fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After fun close() = graphs.forEach { it.db.close() }

    @Test fun productCsvAndCustomerExcelRowsMatchTheDatabaseAndTheCsvImportsBack() = runBlocking {
        val (graph, service) = exportService()
        graph.inventory.addProduct(Product(id = "p1", name = "Taza, grande", sku = "T-1", purchasePrice = 1500.0, salePrice = 3990.0, stockQuantity = 12, minimumStock = 2))
        graph.inventory.addProduct(Product(id = "p2", name = "Polera \"Logo\"", sku = "P-2", salePrice = 9990.0, stockQuantity = 3))
        graph.customers.addCustomer(Customer(id = "c1", name = "Ana Pérez", phone = "+56 9 1111", email = "ana@tienda.cl"))

        val csv = fileOf(service.exportProductsToCsv().getOrThrow()).readLines()
        assertEquals("Categoría,Fecha de creación,Descripción,ID,Activo,Stock mínimo,Nombre,Precio de compra,Precio de venta,SKU,Stock,Proveedor", csv[0])
        val stored = graph.inventory.getAllProducts().first().sortedBy { it.id }
        // Rows are compared sorted because export order is not checked. "Taza, grande" is quoted
        // because of its comma, and the quotes in Polera "Logo" are doubled. Unset fields come out
        // as empty cells, 0 or 0.0.
        assertEquals(listOf(",${stored[0].createdAt},,p1,true,2,\"Taza, grande\",1500.0,3990.0,T-1,12,",
            ",${stored[1].createdAt},,p2,true,0,\"Polera \"\"Logo\"\"\",0.0,9990.0,P-2,3,"), csv.drop(1).sorted())

        // The spreadsheet is text that opens with a byte-order mark and a "sep=," line, and every
        // cell is quoted, headers included.
        val excel = fileOf(service.exportToExcel(service.getCustomersData(), "clientes").getOrThrow()).readLines()
        assertEquals(listOf("\uFEFFsep=,", "\"Dirección\",\"Empresa\",\"Fecha de creación\",\"Correo\",\"Última compra\",\"Nombre\",\"Notas\",\"Teléfono\",\"Total de compras\"",
            "\"\",\"\",\"${graph.customers.getCustomerById("c1")!!.createdAt}\",\"ana@tienda.cl\",\"\",\"Ana Pérez\",\"\",\"+56 9 1111\",\"0.0\""), excel)

        // A second graph gives an empty database to import into.
        val (empty, importer) = exportService()
        assertEquals(2, importer.importProductsFromCsv(Uri.fromFile(fileOf(service.exportProductsToCsv().getOrThrow()))).getOrThrow())
        val sameTime = stored[0].updatedAt
        // Only updatedAt is made equal before comparing, so every other product field must survive
        // the round trip unchanged.
        assertEquals(stored.map { it.copy(updatedAt = sameTime) }, empty.inventory.getAllProducts().first().sortedBy { it.id }.map { it.copy(updatedAt = sameTime) })

        // A description with a line break stays one quoted cell, so it imports back whole
        graph.inventory.addProduct(Product(id = "p3", name = "Vela", sku = "V-3", description = "Aroma\nvainilla"))
        // The re-export holds p1, p2 and p3. All three are counted even though p1 and p2 are
        // already in the importing database.
        assertEquals(3, importer.importProductsFromCsv(Uri.fromFile(fileOf(service.exportProductsToCsv().getOrThrow()))).getOrThrow())
        assertEquals("Aroma\nvainilla", empty.inventory.getProductById("p3")?.description)
    }
}
