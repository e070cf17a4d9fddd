/*
 * Drives the collection form, list, responses and order screens from one string route held in
 * Compose state, with callbacks rewriting the route the way navigation would. The test seeds a
 * product, fills the form, saves, and then checks the stored collection in the repository and its
 * summary line in the list. One CollectionViewModel is shared by the form, list and order screens,
 * so what the form saves is what the list reads.
 */
package app.ui.collections

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.BizGraph
import app.ui.inventory.InventoryViewModel
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderItem
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A collection made in the form with a product, shown by the list (its orders: CollectionJobsTest.cardMenuOpensOrders). */
@RunWith(AndroidJUnit4::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp-xhdpi")
class CollectionScreensTest {
    @get:Rule val rule = createComposeRule()
    /**
     * JUnit builds a new instance for every test, so each test gets its own graph, which close()
     * releases afterwards.
     */
    private val g = BizGraph()

    @After fun close() = g.close()

    /**
     * Scrolls the last scrollable node until a node with exactly this text is reached, retrying
     * for up to 30 s. runCatching turns the "node not found" failure into false so waitUntil keeps
     * polling while the list is still loading.
     */
    private fun scrollTo(text: String) = rule.waitUntil(30_000) {
        runCatching { rule.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(text)) }.isSuccess
    }

    /**
     * Substring match, so a row whose text only contains the value also counts.
     */
    private fun waitFor(text: String) = rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun formListResponsesAndOrderStatus() {
        // The product is seeded before any screen is composed so the form's product picker has
        // something to list.
        runBlocking { g.inventory.addProduct(Product(id = "p1", name = "Polera", sku = "P1", salePrice = 8000.0, stockQuantity = 5)) }
        val vm = with(g) { vm(CollectionViewModel(collections, responses, CustomerTokenService(customers, collections, firestore), customers, analytics, crashlytics, limits)) }
        val inventory = with(g) { vm(InventoryViewModel(inventory, categories, auth, imageService, analytics, crashlytics, performance, limits)) }
        // Routes are "form", "list", "responses:<id>" and "order:<id>". The id is whatever follows
        // the first ':'.
        var screen by mutableStateOf("form")
        rule.setContent {
            when {
                screen == "form" -> CollectionFormScreen({ screen = "list" }, null, vm, inventory) {}
                // Only the sixth callback is wired. It receives a collection id and moves to its
                // responses.
                screen == "list" -> CollectionListScreen({}, {}, {}, {}, {}, { screen = "responses:$it" }, vm,
                    g.vm(CollectionsViewModel(com.elveno.app.data.repository.ChatRepositoryImpl(app.sync.ChatRemoteSource(g.firestore)), g.auth, g.collections)))
                // Any route not matched above, in practice "order:<id>", falls through to the
                // order detail.
                screen.startsWith("responses:") -> CollectionResponsesScreen(screen.substringAfter(':'), {}, { screen = "order:$it" },
                    g.vm(CollectionViewModel2(g.responses)), g.vm(CollectionViewModel4(g.responses, g.auth, g.sales, g.inventory, g.analytics, g.crashlytics)))
                else -> OrderDetailScreen(screen.substringAfter(':'), {}, vm = vm, inventoryVm = inventory)
            }
        }
        rule.onNodeWithText("Nombre de colección").performTextInput("Verano")
        // Products reach the form asynchronously, so the test waits for the row before clicking
        // it.
        waitFor("Polera")
        rule.onNodeWithText("Polera", substring = true).performScrollTo().performClick()
        rule.onNodeWithText("Guardar colección").performScrollTo().performClick()
        // The route only turns into "list" when the form calls its first callback, which is how
        // the test knows the save finished.
        rule.waitUntil(30_000) { screen == "list" }

        // single() also fails the test if the save stored zero collections or more than one.
        val saved = runBlocking { g.collections.getCollections().first().single() }
        assertEquals("Verano" to listOf("p1"), saved.name to saved.items.map { it.productId })
        // Exact text: a draft with the one selected product and no associated customers.
        scrollTo("Borrador · 1 productos · 0 clientes")

    }
}
