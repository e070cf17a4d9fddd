/*
 * Drives the real MainActivity under Robolectric and checks navigation from the inventory list to
 * a product's detail and to category management. Before launch, the inventory helper seeds Room
 * and the auth session: it registers a fresh account, loads its UI preferences, and adds one
 * product whose stock is then moved from 10 to 7. The activity is then opened and taken to the
 * inventory screen before each test's block runs. The screen is not driven by a settled compose
 * clock, so every lookup goes through shows, which polls while idling the main looper and
 * advancing the compose clock by hand.
 */
package app.ui.inventory

import android.app.Application
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.Product
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** From the main screen's inventory: a product's tap opens its detail with its stock movements; the category action opens category management, where a category is added and renamed. */
@RunWith(HostRunner::class)
// Robolectric's default qualifiers: under a width/height qualifier the category dialog with its text fields never settles
@Config(application = ElveNoApplication::class)
class InventoryListNavigationTest {
    /**
     * The rule starts no activity of its own, so it attaches to the one ActivityScenario launches
     * inside inventory.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls up to 300 rounds: it returns once any node's text contains value, otherwise it tries
     * to scroll every scrollable list to it, sleeps 50 ms, idles the main looper and advances the
     * compose clock 100 ms, then throws AssertionError carrying the missing text.
     */
    private fun shows(value: String) {
        repeat(300) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            // The list may hold it below the fold
            val lists = rule.onAllNodes(hasScrollToNodeAction())
            // A list that does not hold the text throws when asked to scroll to it; runCatching
            // lets the loop go on to the other lists.
            repeat(lists.fetchSemanticsNodes().size) { i -> runCatching { lists[i].performScrollToNode(hasText(value, substring = true)) } }
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }
    /**
     * The same text can sit in several nodes, such as a menu entry and a title, so the first match
     * is tapped after waiting for it to appear.
     */
    private fun click(t: String) { shows(t); rule.onAllNodesWithText(t)[0].performClick(); ShadowLooper.idleMainLooper() }

    /** A kept session with one product whose stock went from 10 to 7, on the inventory list. */
    private fun inventory(block: () -> Unit) {
        val auth = FirebaseAuth.getInstance()
        // System.nanoTime makes each run's address unique, so register never meets an account left
        // behind by an earlier test.
        val email = "inv${System.nanoTime()}@tienda.cl"
        // Room refuses database queries on the main thread, so the seeding runs on the IO
        // dispatcher and blocks until it is done.
        runBlocking(Dispatchers.IO) {
            val db = ElveNoDatabase.getInstance(context)
            val repo = FirebaseFirestore.getInstance().let { fs ->
                AuthRepository2(auth, fs, CloudSyncRepository(fs, db, ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }
            }
            val user = repo.register(email, "secreto1", "Eva", null, "Bazar Eva").getOrThrow()
            auth.confirmEmail(email)
            UiPreferencesStore(context).loadForUser(user.id)
            val inventory = InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), CustomCategoryRepositoryImpl(db.customCategoryDao()), repo)
            val id = inventory.addProduct(Product(name = "Taza azul", sku = "TZA", purchasePrice = 1000.0, salePrice = 2500.0, stockQuantity = 10, minimumStock = 1))
            // Setting stock from 10 to 7 with a reason records the movement that the detail later
            // lists as "(10 → 7) Venta mostrador".
            inventory.updateProductStock(id, 7, "Venta mostrador", null)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Hola, Eva")
            // The inventory screen is reached through the drawer, which opens from the button
            // described as "Menú".
            rule.onNodeWithContentDescription("Menú").performClick(); click("Inventario")
            shows("Taza azul")
            block()
        }
    }

    @Test fun tappingAProductOpensItsDetailWithItsMovements() = inventory {
        click("Taza azul")
        shows("Movimientos de stock")
        shows("(10 → 7) Venta mostrador")
    }

    @Test fun theCategoryActionOpensCategoryManagement() = inventory {
        click("Gestionar categorías")
        shows("Aún no tienes categorías")
        // A new category from the dialog, its color picked from the row, is listed and offered by the inventory's filter
        click("Nueva categoría")
        rule.onNode(hasSetTextAction() and hasText("Nombre")).performTextInput("Bebidas")
        rule.onNodeWithContentDescription("Color #2196F3").performClick()
        click("Crear")
        shows("Bebidas")
        // Renamed: the open list and the inventory's chips show the new name without leaving the screen
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription("Editar categoría").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("Editar categoría")[0].performClick(); ShadowLooper.idleMainLooper()
        rule.onNode(hasSetTextAction() and hasText("Nombre")).performTextReplacement("Jugos")
        click("Actualizar")
        shows("Jugos")
        // Going back must show the renamed category among the inventory's chips without a restart,
        // which is why "Jugos" is checked again beside "Taza azul".
        rule.onNodeWithText("← Volver").performClick(); ShadowLooper.idleMainLooper()
        shows("Taza azul")
        shows("Jugos")
    }
}
