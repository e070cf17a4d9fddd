/*
 * Exercises InventoryViewModel on the repositories that the BizGraph in g provides, awaiting its
 * flows until they reach the expected shape. One test adds two products and checks search,
 * category filtering, low stock and delete, with the filters applied in sequence. The other fills
 * the plan directly through the DAO and checks that the view model refuses one more product.
 */
package app.ui.inventory

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.await
import com.elveno.app.data.repository.toEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Inventory: add, search, category filter, low stock and delete; the plan's product limit. */
@RunWith(AndroidJUnit4::class)
class InventoryViewModelTest {
    private val g = BizGraph()
    private val vm = with(g) { vm(InventoryViewModel(inventory, categories, auth, imageService, analytics, crashlytics, performance, limits)) }

    /**
     * g is closed after each test, and JUnit builds a new instance with a new g for the next one.
     */
    @After fun close() = g.close()

    /**
     * minimumStock is 2 for every product, so a stock of 1 counts as low and a stock of 10 does
     * not.
     */
    private fun product(id: String, name: String, category: String, stock: Int) =
        Product(id = id, name = name, sku = "SKU-$id", salePrice = 2500.0, stockQuantity = stock, minimumStock = 2, customCategoryId = category)

    @Test fun addSearchFilterLowStockAndDelete() = runBlocking {
        vm.addProduct(product("p1", "Taza blanca", "cocina", 1))
        vm.addProduct(product("p2", "Polera azul", "ropa", 10))
        assertNull(vm.errorMessage.value)
        assertEquals(2, vm.filteredProducts.await { it.size == 2 }.size)
        assertEquals(listOf("p1"), vm.lowStockProducts.await { it.isNotEmpty() }.map { it.id })

        vm.updateSearchQuery("Polera")
        assertEquals("p2", vm.filteredProducts.await { it.size == 1 }.single().id)
        // The search is cleared before the category is chosen; otherwise "Polera" and "cocina"
        // would apply together and match nothing.
        vm.updateSearchQuery("")
        vm.selectCategory("cocina")
        assertEquals("p1", vm.filteredProducts.await { it.size == 1 }.single().id)

        vm.selectCategory(null)
        // Deleting removes the product from the repository as well, which the getProductById check
        // below confirms.
        vm.deleteProduct(product("p1", "Taza blanca", "cocina", 1))
        assertEquals(listOf("p2"), vm.filteredProducts.await { it.size == 1 && it[0].id == "p2" }.map { it.id })
        assertNull(g.inventory.getProductById("p1"))
    }

    @Test fun productOverThePlanLimitIsRefused() = runBlocking {
        // The 100 products go straight in through the DAO, so the view model meets a full plan on
        // its first add.
        g.db.productDao().insertProducts((1..100).map { product("x$it", "Producto $it", "", 5).toEntity() })
        vm.addProduct(product("p101", "Uno más", "", 5))
        assertTrue(vm.errorMessage.value!!.contains("límite"))
        assertNull(g.inventory.getProductById("p101"))
        // The refusal leaves the count at exactly 100, so the rejected product was never stored.
        assertEquals(100, g.inventory.getTotalProductCount())
    }
}
