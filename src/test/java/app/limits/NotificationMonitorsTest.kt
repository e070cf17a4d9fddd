/*
 * Drives the real app under HostRunner. Each test registers a fresh verified user, launches
 * MainActivity until the greeting shows, and triggers one condition through the app's repositories
 * or direct Firestore writes. It then waits on the shadow NotificationManager for the expected
 * title and checks the notification's channel, text or tap target; the last test checks the
 * permission request instead. The polling helpers advance the main looper and the compose clock
 * together because results arrive asynchronously.
 */
package app.limits

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation2.SingletonCImpl
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.service.CustomerTokenService
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Product
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import com.google.firebase.storage.FirebaseStorage
import com.elveno.app.domain.repository.CollectionRepository
import com.elveno.app.domain.repository.CustomerRepository
import com.elveno.app.domain.repository.InventoryRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.navigation2.HiltApplication
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The monitors that MainScreen starts for the signed-in user (NotificationStarter): each job's
 * notification on its channel, the limit one opening the usage limits, and the permission rationale.
 * Orders and chat messages are written into the Firestore stand-in as the web portal writes them.
 */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class)
class NotificationMonitorsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The application's Hilt component is cast to SingletonCImpl to reach the same repository
     * providers the running app uses.
     */
    private val graph get() = (context as HiltApplication).generatedComponent() as SingletonCImpl
    private val firestore get() = FirebaseFirestore.getInstance()

    /**
     * Tries up to 600 times, each round sleeping 50 ms, idling the main looper and advancing the
     * compose clock 100 ms. That gives a condition about 30 s of real time before the
     * AssertionError naming it.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) {
            if (condition()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no llega: $what")
    }
    /**
     * Matches on substring across every node, so text inside a longer label still counts.
     */
    private fun shows(text: String) = waitFor(text) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** A verified account known on this phone, so the app starts on main; returns its uid. */
    private fun signedIn(): String = runBlocking(Dispatchers.IO) {
        // nanoTime makes each run's email unique, so register never collides with an account left
        // by an earlier test.
        val email = "ana${System.nanoTime()}@tienda.cl"
        // Registered on an earlier run (the graph's own repository would keep the unverified user of the register)
        val user = AuthRepository2(FirebaseAuth.getInstance(), firestore, CloudSyncRepository(firestore, ElveNoDatabase.getInstance(context),
            ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }.register(email, "secreto1", "Ana", null, "Tienda Ana").getOrThrow()
        // After confirmEmail and loading the preferences for the new uid, the app treats this
        // account as verified and known here, which lets it open on main.
        FirebaseAuth.getInstance().confirmEmail(email)
        UiPreferencesStore(context).loadForUser(user.id)
        user.id
    }

    /** Starts the app on main and waits for the notification titled [title]; returns it with its channel. */
    private fun posted(title: String, afterStart: () -> Unit = {}): Notification {
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // use closes the scenario once the title is seen, so each test's activity ends before the
        // notification is read back.
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waiting for the greeting first means afterStart writes only once main is on screen,
            // after the monitors have started.
            shows("Hola, Ana")
            afterStart()
            waitFor(title) { manager.allNotifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE) == title } }
        }
        // Reads the matching notification again after the scenario closes; first throws
        // NoSuchElementException if none matches.
        return manager.allNotifications.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == title }
    }

    @Test fun productAtItsMinimumStockPostsLowStock() {
        signedIn()
        // Stock 2 against a minimum of 2 is enough for the low stock notice, so being at the
        // minimum counts, not only being below it.
        runBlocking(Dispatchers.IO) {
            (graph.inventoryRepositoryProvider.get() as InventoryRepository).addProduct(Product(name = "Taza", stockQuantity = 2, minimumStock = 2))
        }
        assertEquals("stock_notifications", posted("📦 Stock bajo: Taza").channelId)
    }

    @Test fun newOrderFromThePortalPostsTheOrder() {
        val uid = signedIn()
        // A collection made in the app, published for the portal (collections/{id} with its owner)
        runBlocking(Dispatchers.IO) { (graph.collectionRepositoryProvider.get() as CollectionRepository).addCollection(Collection(id = "col1", name = "Primavera")) }
        val notification = posted("🛒 Nuevo pedido de Marta") {
            // The portal's order, in the owner's collection
            runBlocking {
                // The order is written under users/{uid}/collections/col1/responses, inside
                // afterStart, so it lands while main is running.
                firestore.collection("users/$uid/collections/col1/responses").document("r1").set(mapOf(
                    "collectionId" to "col1", "clientName" to "Marta", "itemCount" to 2, "subtotal" to 15000.0, "status" to "APPROVED",
                    "createdAt" to Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).toString()
                )).await()
            }
        }
        assertEquals("orders_notifications", notification.channelId)
    }

    @Test fun newChatMessageFromThePortalPostsTheChat() {
        val uid = signedIn()
        runBlocking(Dispatchers.IO) {
            // The customer's portal link, made in the app: customers/{id} keeps its owner
            val customer = Customer(id = "cli1", name = "Marta")
            (graph.customerRepositoryProvider.get() as CustomerRepository).addCustomer(customer)
            (graph.customerTokenServiceProvider.get() as CustomerTokenService).getOrGenerateCustomerToken(customer)
            // The portal notes the collection the customer writes from
            firestore.collection("customers").document("cli1").set(mapOf("lastCollectionId" to "col1"), SetOptions.merge()).await()
        }
        val notification = posted("💬 Marta") {
            runBlocking {
                // The message goes under the same col1 that lastCollectionId names, sent by the
                // client cli1.
                firestore.collection("users/$uid/collections/col1/chat").document("m1").set(mapOf(
                    "collectionId" to "col1", "customerId" to "cli1", "senderId" to "cli1", "senderName" to "Marta",
                    "senderType" to "CLIENT", "message" to "¿Tienen talla M?", "timestamp" to System.currentTimeMillis(), "isRead" to false
                )).await()
            }
        }
        // Channel and text are compared as one list, so a failure shows both.
        assertEquals(listOf("chat_notifications", "¿Tienen talla M?"), listOf(notification.channelId, notification.extras.getString(NotificationCompat.EXTRA_TEXT)))
    }

    @Test fun fullPlanPostsTheLimitAndItsTapOpensTheUsageLimits() {
        signedIn()
        runBlocking(Dispatchers.IO) {
            val inventory = graph.inventoryRepositoryProvider.get() as InventoryRepository
            // A hundred products fill the plan enough for the critical limit notice.
            repeat(100) { inventory.addProduct(Product(name = "Producto $it", stockQuantity = 5)) }
        }
        val notification = posted("🚨 Límite Crítico Alcanzado")
        assertEquals("limits_notifications", notification.channelId)
        // The tap: the system starts MainActivity with the notification's intent
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntent).use {
            shows("Crítico")
        }
    }

    @Test fun deniedPermissionShowsTheRationale() {
        signedIn()
        // The user denied the notification permission before: Android asks the app to explain it
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shows("Activa las notificaciones")
            rule.onNodeWithText("Permitir").performClick()
            // "Permitir" asks the system again
            var requested: Array<String>? = null
            // onActivity runs on the main thread, so the requested permissions are copied out
            // through a var and polled until the button's request arrives.
            waitFor("la solicitud") { scenario.onActivity { requested = shadowOf(it).lastRequestedPermission?.requestedPermissions }; requested != null }
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), requested!!.toList())
        }
    }
}
