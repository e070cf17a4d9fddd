/*
 * Fills Firestore under users/{uid}/ with a category, a product, a customer, a sale and a
 * collection, then runs syncFromCloud once. Each item is then read back from the local Room
 * database and the repositories.
 */
package app.sync

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.domain.model.SaleStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** syncFromCloud copies the user's cloud documents into an empty local database. */
@RunWith(AndroidJUnit4::class)
class CloudSyncRepositoryTest {
    private val graph = RepositoryGraph(ApplicationProvider.getApplicationContext())

    @After fun close() = graph.db.close()

    @Test fun fillsEmptyDatabaseFromCloud() = runBlocking {
        val user = graph.authRepository.register("nube${System.nanoTime()}@tienda.cl", "clave123", "Luis", null, null).getOrThrow()
        // Writes one document to users/{uid}/<name>/<id> and returns the write task.
        val cloud = { name: String, id: String, data: Map<String, Any?> ->
            graph.firestore.collection("users/${user.id}/$name").document(id).set(data) }
        // Each write is awaited, so every document exists before the sync reads them.
        cloud("categories", "cat1", mapOf("name" to "Tazas", "icon" to "☕", "color" to "#795548", "userId" to user.id, "isActive" to true)).await()
        // purchasePrice and the other numeric fields are Ints and createdAt is a date-time string.
        // The checks below show that the sync turns them into the local types.
        cloud("products", "p1", mapOf("name" to "Taza", "sku" to "TZ-1", "purchasePrice" to 1000, "salePrice" to 2500.0,
            "stockQuantity" to 8, "minimumStock" to 2, "customCategoryId" to "cat1", "isActive" to true,
            "createdAt" to "2025-03-01T10:00")).await()
        cloud("customers", "c1", mapOf("name" to "Pedro", "email" to "pedro@correo.cl", "totalPurchases" to 5000)).await()
        // The sale names its customer by id only, and the sync fills in Pedro as customerName.
        cloud("sales", "s1", mapOf("customerId" to "c1", "total" to 5000, "date" to "2025-03-02T12:30", "paymentMethod" to "CASH",
            "status" to "ACTIVE", "items" to listOf(mapOf("productId" to "p1", "productName" to "Taza", "quantity" to 2, "unitPrice" to 2500)))).await()
        cloud("collections", "col1", mapOf("name" to "Otoño", "status" to "ACTIVE", "associatedCustomerIds" to listOf("c1"),
            "items" to listOf(mapOf("productId" to "p1", "displayOrder" to 0, "isFeatured" to true)))).await()
        val progress = mutableListOf<Int>()

        // The first argument of the progress callback is a percentage, and the second is ignored
        // here.
        graph.cloudSync.syncFromCloud(user.id) { percent, _ -> progress += percent }.getOrThrow()

        val product = graph.inventory.getProductById("p1")!!
        assertEquals(listOf("Taza", "cat1"), listOf(product.name, product.customCategoryId))
        assertEquals(listOf(8, 2), listOf(product.stockQuantity, product.minimumStock))
        // createdAt is parsed from the string, giving the year 2025.
        assertEquals(2025, product.createdAt.year)
        // The Int 5000 arrives as the Double 5000.0.
        assertEquals(5000.0, graph.customers.getCustomerByEmail("pedro@correo.cl")!!.totalPurchases, 0.0)
        val sale = graph.sales.getAllSales().first().single()
        assertEquals(listOf("Pedro", SaleStatus.ACTIVE.name, "2"), listOf(sale.customerName, sale.status.name, sale.items.single().quantity.toString()))
        // The category is stored under the user's id and is active.
        assertEquals(listOf("Tazas"), graph.db.customCategoryDao().getActiveCategoriesByUser(user.id).first().map { it.name })
        val collection = graph.db.collectionDao().getCollectionById("col1", user.id)!!
        // The one-element id list reads back locally as c1.
        assertEquals(listOf("c1", "p1"), listOf(collection.collection.associatedCustomerIds, collection.items.single().productId))
        // The last progress report is 100.
        assertEquals(100, progress.last())
    }
}
