/*
 * Drives AddEditProductScreen with a shared InventoryViewModel and an image backup view model.
 * productId sits in Compose state, and the screen is wrapped in key(productId), so setting it
 * rebuilds the screen in edit mode. The first test adds a product, checks the derived percentage
 * and stored values, then reopens it and changes the stock. The second test fills the catalogue to
 * 100 through the DAO and expects the save to be refused with the limit message.
 */
package app.ui.inventory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drive.GoogleDriveAuthService
import app.drive.GoogleDriveUploader
import app.ui.BizGraph
import app.ui.await
import app.ui.settings.ImageBackupViewModel
import com.elveno.app.data.repository.toEntity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The product form: add with price and stock, edit it, and the plan's product limit. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class AddEditProductScreenTest {
    @get:Rule val rule = createComposeRule()
    private val g = BizGraph()
    private val vm = with(g) { vm(InventoryViewModel(inventory, categories, auth, imageService, analytics, crashlytics, performance, limits)) }
    /**
     * The uploader and the view model share one GoogleDriveAuthService instance.
     */
    private val backup = g.vm(GoogleDriveAuthService(g.context).let { ImageBackupViewModel(it, GoogleDriveUploader(g.context, it)) })
    /**
     * Held in Compose state so that changing it recomposes. key(productId) then throws away the
     * add screen's state and builds the edit screen.
     */
    private var productId by mutableStateOf<String?>(null)
    /**
     * Counts onBack calls, which the test reads as the signal that a save was accepted.
     */
    private var backs = 0

    @After fun close() = g.close()

    /**
     * Matches an editable node whose text includes the label, scrolls it into view and replaces
     * its whole content.
     */
    private fun type(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(value)

    private fun show() = rule.setContent { key(productId) { AddEditProductScreen(productId, onBack = { backs++ }, viewModel = vm, imageBackupViewModel = backup) } }

    @Test fun addThenEditAProduct() {
        show()
        type("Nombre del producto", "Polera azul")
        type("Precio venta (CLP)", "15000")
        type("Costo (CLP)", "10000")
        type("Stock", "7")
        // (15000 − 10000) / 10000 = 0.5, profit over cost.
        rule.onNodeWithText("50.0%").assertExists()
        rule.onNodeWithText("Guardar Producto").performClick()
        val added = g.inventory.getAllProducts().await { it.isNotEmpty() }.single()
        // Stock is converted to a double so all three values compare in one list.
        assertEquals(listOf(15000.0, 10000.0, 7.0), listOf(added.salePrice, added.purchasePrice, added.stockQuantity.toDouble()))

        rule.waitUntil(30_000) { backs == 1 }
        // Changed on the UI thread once it is idle, switching the screen to edit the saved
        // product.
        rule.runOnIdle { productId = added.id }
        // Waits until the edit screen has loaded the saved name into its field.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Polera azul")).fetchSemanticsNodes().isNotEmpty() }
        type("Stock", "3")
        rule.onNodeWithText("Actualizar Producto").performClick()
        // single() also proves the update replaced the product instead of adding a second one.
        val edited = g.inventory.getAllProducts().await { it.single().stockQuantity == 3 }.single()
        assertEquals(added.id to added.sku, edited.id to edited.sku)
    }

    @Test fun overThePlanLimitShowsTheLimitMessage() {
        // Inserts 100 products through the DAO, bypassing the limit check, so the catalogue is
        // already full.
        runBlocking { g.db.productDao().insertProducts((1..100).map { Product(id = "x$it", name = "Producto $it", sku = "S$it", salePrice = 1000.0).toEntity() }) }
        show()
        type("Nombre del producto", "Uno más")
        type("Precio venta (CLP)", "2000")
        rule.onNodeWithText("Guardar Producto").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Has alcanzado el límite de 100 productos de tu plan.")).fetchSemanticsNodes().isNotEmpty() }
        // A refused save must not navigate back.
        assertEquals(0, backs)
        // The count stays at 100, so the rejected product was never stored.
        assertEquals(100, runBlocking { g.inventory.getTotalProductCount() })
    }
}
