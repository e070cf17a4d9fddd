/*
 * Drives MainActivity under Robolectric through the collections screens and the customer form.
 * Repositories are built by hand on ElveNoDatabase.getInstance and the default Firebase clients;
 * they seed data before launch and check what the UI stored. Each test goes through start, which
 * registers a fresh shop, seeds rows, launches the activity, waits for the home greeting and opens
 * the screen under test. Waiting is done by polling: each round sleeps, idles the main looper and
 * advances the Compose clock. shows fails after its rounds, while settle only waits. Card actions
 * go through toCard and cardMenu.
 */
package app.ui.collections

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.CollectionRepositoryImpl
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.CustomerRepositoryImpl
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.CollectionResponse
import com.elveno.app.domain.model.OrderItem
import com.elveno.app.domain.model.OrderStatus
import com.elveno.app.data.repository.CollectionResponseRepositoryImpl
import app.sync.FirestoreCollectionResponseRepository
import androidx.compose.ui.test.isEnabled
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.CollectionWebTemplate
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Collections from MainActivity: the card opens its view, the card menu deletes, the form's product dialog, customer picker and product search, a template edit reaching the customers, the portal link; the customer form. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class)
class CollectionJobsTest {
    /**
     * The rule is empty because ActivityScenario launches the activity itself. The rule only finds
     * nodes and drives the clock.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val fs = FirebaseFirestore.getInstance()
    private val db = ElveNoDatabase.getInstance(context)
    /**
     * AuthRepository2 gets its own CloudSyncRepository over the same Firestore and database.
     * register below uses it to create each test's user.
     */
    private val auth = AuthRepository2(FirebaseAuth.getInstance(), fs, CloudSyncRepository(fs, db, ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }
    private val inventory = InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), CustomCategoryRepositoryImpl(db.customCategoryDao()), auth)
    private val customers = CustomerRepositoryImpl(db.customerDao(), fs, auth)
    /**
     * collections takes inventory and inventory takes auth, so these fields must stay in this
     * declaration order to be set before use.
     */
    private val collections = CollectionRepositoryImpl(db.collectionDao(), fs, auth, inventory)

    private fun shows(value: String) {
        // Each round sleeps 50 ms of real time, runs pending main-looper work and advances the
        // Compose clock by 100 ms. A text therefore has about 15 s of real time to appear, and a
        // substring match is enough.
        repeat(300) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        // On failure, every root's semantics tree is printed in full so the message shows what was
        // on screen.
        throw AssertionError("no aparece: $value\n" + rule.onAllNodes(androidx.compose.ui.test.isRoot()).let { r -> (0 until r.fetchSemanticsNodes().size).joinToString("\n") { r[it].printToString(Int.MAX_VALUE) } })
    }
    /**
     * Scrolling is tried first and its failure is ignored, because a node outside a scrollable
     * container cannot be scrolled to. Only the first exact match is clicked.
     */
    private fun click(t: String) { rule.onAllNodesWithText(t)[0].also { n -> runCatching { n.performScrollTo() } }.performClick(); ShadowLooper.idleMainLooper() }
    /**
     * Unlike shows it never throws, so every caller asserts after it.
     */
    private fun settle(done: () -> Boolean) = repeat(300) { if (!done()) { Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100) } }

    /** Signs a new shop in, runs [seed] on the app's database and opens the collections from the menu. */
    private fun start(seed: suspend () -> Unit, body: () -> Unit) = start(seed, {
        // Default path: open the drawer through the Menú icon, then choose Colecciones.
        rule.onNodeWithContentDescription("Menú").performClick()
        shows("Colecciones"); click("Colecciones")
    }, body)

    private fun start(seed: suspend () -> Unit, open: () -> Unit, body: () -> Unit) {
        // Seeding runs on IO before the activity starts, so the app finds the data already there
        // at launch.
        runBlocking(Dispatchers.IO) {
            // nanoTime makes each email unique, so every test registers a new shop.
            val email = "eva${System.nanoTime()}@tienda.cl"
            val user = auth.register(email, "secreto1", "Eva", null, "Bazar Eva").getOrThrow()
            FirebaseAuth.getInstance().confirmEmail(email)
            UiPreferencesStore(context).loadForUser(user.id)
            seed()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The greeting with the registered name marks the home screen before any navigation.
            shows("Hola, Eva")
            open()
            body()
        }
    }

    /** Scrolls the collection list (not the client filter's row of names) to the card of [name]. */
    private fun toCard(name: String) {
        // waitUntil retries the scroll for up to 30 s, because the list may not hold the card yet.
        // A card is matched by its name together with the product count text.
        val list = hasScrollToNodeAction() and hasAnyDescendant(hasText("Nombre de colección"))
        // The card, not the collection filter's checkbox of the same name
        rule.waitUntil(30_000) { runCatching { rule.onNode(list).performScrollToNode(hasText(name) and hasText(" productos · ", substring = true)) }.isSuccess }
    }

    /** The card menu of the collection [name]. */
    private fun cardMenu(name: String, item: String) {
        toCard(name)
        // Each card has its own Más acciones. The ancestor carrying the collection's name picks
        // this card's button.
        rule.onNode(hasContentDescription("Más acciones") and hasAnyAncestor(hasText(name))).performClick()
        shows(item); click(item)
    }

    /** The first activity the app started with [action], past the ones it starts on its own (permission request). */
    private fun started(action: String): Intent {
        var found: Intent? = null
        // Started activities are drained one by one, and intents with another action are dropped.
        // settle retries when the queue runs empty before the wanted one arrives.
        settle { while (found == null) { val i = shadowOf(context).nextStartedActivity ?: break; if (i.action == action) found = i }; found != null }
        // If settle ends without a match, the failure names the missing action.
        return found ?: throw AssertionError("no se abrió $action")
    }

    /**
     * Returns a seeding lambda: customer cp with the given access token, linked to collection kp,
     * which the three portal link tests open.
     */
    private fun portalSeed(token: String?) = suspend {
        customers.addCustomer(Customer(id = "cp", name = "Ana Portal", accessToken = token))
        collections.addCollection(Collection(id = "kp", name = "Portal Verano", associatedCustomerIds = listOf("cp")))
    }

    /**
     * Reaches the customer list through the drawer. Checks that the Nombre de empresa field ends
     * up in companyName.
     */
    @Test fun customerFormStoresTheCompany() = start({}, {
        rule.onNodeWithContentDescription("Menú").performClick()
        shows("Clientes"); click("Clientes")
    }) {
        click("Agregar Cliente"); shows("Nuevo cliente")
        rule.onNode(hasSetTextAction() and hasText("Nombre *")).performTextInput("Rosa")
        rule.onNode(hasSetTextAction() and hasText("Nombre de empresa")).performTextInput("Flores Rosa")
        click("Guardar Cliente")
        // Waits on the repository because the assertion reads stored data, not the screen.
        settle { runBlocking { customers.getAllCustomers().first() }.any { it.name == "Rosa" } }
        assertEquals("Flores Rosa", runBlocking { customers.getAllCustomers().first() }.single { it.name == "Rosa" }.companyName)
    }

    /**
     * Clicks the last node whose text is exactly Vista Otoño, then expects the collection's chat
     * view.
     */
    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun cardOpensItsView() = start({ collections.addCollection(Collection(id = "kv", name = "Vista Otoño")) }) {
        toCard("Vista Otoño"); rule.onAllNodesWithText("Vista Otoño").onLast().performClick()
        shows("Chat de la colección")
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun cardMenuDeletes() = start({ collections.addCollection(Collection(id = "kd", name = "Borrar Invierno")) }) {
        cardMenu("Borrar Invierno", "Eliminar")
        // Once the confirmation title is shown, the last node whose text is exactly Eliminar is
        // clicked to confirm.
        shows("Eliminar colección"); rule.onAllNodesWithText("Eliminar").onLast().performClick()
        shows("Colección eliminada")
        // Waits until no node at all shows the name, filter entries included, before asserting.
        settle { rule.onAllNodesWithText("Borrar Invierno").fetchSemanticsNodes().isEmpty() }
        assertTrue(rule.onAllNodesWithText("Borrar Invierno").fetchSemanticsNodes().isEmpty())
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun portalLinkCopied() = start(portalSeed("tok-ana")) {
        cardMenu("Portal Verano", "Copiar link")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        settle { clipboard.primaryClip != null }
        // With token tok-ana, the copied text must end in /portal/tok-ana.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("/portal/tok-ana"))
    }

    /**
     * Here the customer has no access token, and the shared text must still hold a /portal/ link.
     */
    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun portalLinkShared() = start(portalSeed(null)) {
        cardMenu("Portal Verano", "Compartir link")
        // Sharing is expected to start a chooser wrapping an ACTION_SEND intent.
        val chooser = started(Intent.ACTION_CHOOSER)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/portal/"))
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun portalLinkOpened() = start(portalSeed("tok-open")) {
        cardMenu("Portal Verano", "Abrir portal")
        val view = started(Intent.ACTION_VIEW)
        assertTrue(view.dataString!!.endsWith("/portal/tok-open"))
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun formPicksCustomersFromTheList() = start({
        customers.addCustomer(Customer(id = "cs", name = "Bruno Lista"))
        inventory.addProduct(Product(id = "ps", name = "Taza", sku = "T1", salePrice = 3000.0, stockQuantity = 4))
    }) {
        // After start, the collections list is already shown, so the form opens from its Nueva
        // colección button.
        shows("Colecciones"); rule.onNodeWithContentDescription("Nueva colección").performClick()
        shows("Nombre de colección")
        // The form's first text field is the collection name.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Con cliente")
        click("Agregar cliente"); shows("Seleccionar cliente")
        rule.onNode(hasSetTextAction() and hasText("Buscar cliente")).performTextInput("Bruno")
        // onNode requires a single match, so the Bruno filter must leave exactly one radio button,
        // Bruno Lista's.
        shows("Bruno Lista"); rule.onNode(androidx.compose.ui.test.SemanticsMatcher.expectValue(androidx.compose.ui.semantics.SemanticsProperties.Role, androidx.compose.ui.semantics.Role.RadioButton)).performClick()
        // Clientes (1) confirms the choice reached the form before a product is added and the
        // collection saved.
        click("Confirmar"); shows("Clientes (1)")
        shows("Taza"); click("Taza")
        click("Guardar colección")
        var saved: Collection? = null
        settle { saved = runBlocking { collections.getCollections().first().find { it.name == "Con cliente" } }; saved != null }
        // The saved collection must list cs as its only customer.
        assertEquals(listOf("cs"), saved!!.associatedCustomerIds)
    }

    /**
     * Two collections share customer ct, so the template change can be checked on kt2, the one not
     * edited.
     */
    @Config(qualifiers = "w360dp-h1200dp-xhdpi") @Test fun editedTemplateReachesItsCustomers() = start({
        customers.addCustomer(Customer(id = "ct", name = "Tina Plantilla"))
        collections.addCollection(Collection(id = "kt", name = "Plantilla Tina", associatedCustomerIds = listOf("ct")))
        collections.addCollection(Collection(id = "kt2", name = "Otra de Tina", associatedCustomerIds = listOf("ct")))
    }) {
        cardMenu("Plantilla Tina", "Editar")
        shows("Editar colección"); shows("Clásico"); click("Clásico")
        click("Guardar colección")
        // The customer's template: its other collection in Room, its document in the cloud
        settle { runBlocking { collections.getById("kt2")!!.webTemplate } == CollectionWebTemplate.CLASSIC }
        assertEquals(CollectionWebTemplate.CLASSIC, runBlocking { collections.getById("kt2")!!.webTemplate })
        // The Firestore customers/ct document must hold the template's name as a string.
        assertEquals("CLASSIC", runBlocking { fs.collection("customers").document("ct").get().await().getString("webTemplate") })
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun productSearchFilters() = start({
        inventory.addProduct(Product(id = "pv", name = "Vela aroma", sku = "V1", salePrice = 2490.0, stockQuantity = 7))
        inventory.addProduct(Product(id = "pj", name = "Jabón", sku = "J1", salePrice = 1290.0, stockQuantity = 5))
    }) {
        shows("Colecciones"); rule.onNodeWithContentDescription("Nueva colección").performClick()
        shows("Jabón")
        // The lowercase search vela must still match Vela aroma.
        rule.onNode(hasSetTextAction() and hasText("Buscar producto")).performScrollTo().performTextInput("vela")
        settle { rule.onAllNodes(hasText("Jabón")).fetchSemanticsNodes().isEmpty() }
        // Jabón must disappear, and Vela aroma must remain exactly once.
        rule.onAllNodes(hasText("Jabón")).assertCountEquals(0)
        rule.onAllNodes(hasText("Vela aroma")).assertCountEquals(1)
    }

    // Default qualifiers: a dialog with text fields may never settle under w/h ones; the dashboard's action opens the form
    @Test fun productDialogStoresPriceFeaturedAndNotes() = start({
        inventory.addProduct(Product(id = "pd", name = "Mate", sku = "M1", salePrice = 5000.0, stockQuantity = 3))
    }, {
        rule.onNodeWithContentDescription("Menú").performClick(); shows("Dashboard")
        // The drawer's list is the scrollable node under an ancestor that also contains Gestión
        // Empresarial. It is scrolled until Colecciones is in view.
        val menuList = hasScrollToNodeAction() and hasAnyAncestor(hasAnyDescendant(hasText("Gestión Empresarial")))
        rule.waitUntil(30_000) { runCatching { rule.onNode(menuList).performScrollToNode(hasText("Colecciones")) }.isSuccess }
        // Clicks the last Colecciones node, and waits for Filtrar por cliente before opening the
        // form.
        rule.onAllNodesWithText("Colecciones").onLast().performClick(); shows("Filtrar por cliente"); rule.onNodeWithContentDescription("Nueva colección").performClick()
    }) {
        shows("Nombre de colección")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Con precios")
        shows("Mate"); click("Mate")
        // Precio especial opens the product dialog, recognised by its Producto Destacado option.
        click("Precio especial"); shows("Producto Destacado")
        rule.onNode(hasSetTextAction() and hasText("Precio Especial")).performTextInput("4200")
        rule.onNode(hasSetTextAction() and hasText("Nombre del Producto")).performTextInput("Regalo")
        // The last toggleable node is switched on, and the assertion below expects isFeatured
        // true.
        rule.onAllNodes(isToggleable()).onLast().performClick()
        rule.onAllNodesWithText("Guardar")[0].performClick(); ShadowLooper.idleMainLooper()
        // Before the collection is saved, the item shows its special price as $4200.0.
        shows("$4200.0")
        click("Guardar colección")
        var saved: Collection? = null
        settle { saved = runBlocking { collections.getCollections().first().find { it.name == "Con precios" } }; saved != null }
        val item = saved!!.items.single()
        // The text typed into Nombre del Producto must come back as the item's notes, next to the
        // 4200 special price and isFeatured true.
        assertEquals(Triple(4200.0, true, "Regalo"), Triple(item.specialPrice, item.isFeatured, item.notes))
    }

    @Config(qualifiers = "w360dp-h800dp-xhdpi") @Test fun cardMenuOpensOrders() {
        // A response repository over Firestore and the Room DAO seeds an order for collection ko
        // before launch.
        val responses = CollectionResponseRepositoryImpl(FirestoreCollectionResponseRepository(fs), db.collectionResponseDao())
        start({
            collections.addCollection(Collection(id = "ko", name = "Con pedidos"))
            responses.addResponse(CollectionResponse(id = "ro", collectionId = "ko", clientName = "Ana Pedido", items = mapOf("pd" to OrderItem(quantity = 2))))
        }) {
            toCard("Con pedidos")
            rule.onNode(hasContentDescription("Más acciones")).performClick()
            // Ver pedidos may first appear disabled, so the click waits up to 30 s until it is
            // enabled.
            rule.waitUntil(30_000) { rule.onAllNodes(hasText("Ver pedidos") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasText("Ver pedidos") and isEnabled()).performClick()
            shows("Ana Pedido"); click("Ana Pedido")
            shows("Entregado"); click("Entregado")
            // Choosing Entregado must store DELIVERED on response ro.
            settle { runBlocking { responses.getResponseById("ro")!!.status } == OrderStatus.DELIVERED }
            assertEquals(OrderStatus.DELIVERED, runBlocking { responses.getResponseById("ro")!!.status })
        }
    }
}
