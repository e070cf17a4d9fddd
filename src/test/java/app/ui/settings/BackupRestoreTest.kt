/*
 * Runs the app under Robolectric against a shop seeded by shop() and checks four things: Firebase
 * backup and restore, signing in on an emptied phone, the auto-backup WorkManager schedule, and
 * backing up product images to Drive. Each test seeds data through the real repositories on the
 * same singleton database the activity uses, then launches MainActivity. It steers the Compose UI
 * with click, which scrolls lazy lists first, and with shows, which polls the screen for a text.
 * Assertions read the database directly once the screen reports that the action finished. backup()
 * needs the home screen and leaves the Backup section open, which restore() then uses.
 */
package app.ui.settings

import android.app.Application
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.util.Base64
import app.drive.DriveServerStandIn
import app.drive.GoogleDriveUploaderTest
import com.elveno.app.BuildConfig
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf
import java.net.URI
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.CustomerRepositoryImpl
import com.elveno.app.data.repository.ExpenseRepositoryImpl
import com.elveno.app.data.repository.InventoryRepositoryImpl
import com.elveno.app.data.repository.SalesRepositoryImpl
import com.elveno.app.data.service.AutoBackupManager
import com.elveno.app.data.service.ImageService
import com.elveno.app.domain.model.CustomCategory
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory
import com.elveno.app.domain.model.ExpenseStatus
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.localNow
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Configuración → Backup: the data goes to the cloud, the date shows, and a restore brings it back without losing stock history. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class BackupRestoreTest {
    /**
     * An empty compose rule hosts no content of its own; it attaches to whatever activity
     * ActivityScenario launches, so nodes are only found inside a launch block.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same singleton the launched activity uses, so rows written here are what the screens
     * show and what a restore replaces.
     */
    private val db = ElveNoDatabase.getInstance(context)
    private val firestore = FirebaseFirestore.getInstance()
    private val images = ImageService(FirebaseStorage.getInstance())
    /**
     * Builds its own CloudSyncRepository on the same Firestore and database; the trailing lambda
     * throws IllegalStateException if it is ever invoked.
     */
    private val auth = AuthRepository2(FirebaseAuth.getInstance(), firestore, CloudSyncRepository(firestore, db, images, context)) { throw IllegalStateException() }
    private val categories = CustomCategoryRepositoryImpl(db.customCategoryDao())
    /**
     * Passing auth ties the products and their stock movements to the user that shop() registers.
     */
    private val inventory = InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), categories, auth)
    private val customers = CustomerRepositoryImpl(db.customerDao(), firestore, auth)
    private val sales = SalesRepositoryImpl(db.saleDao(), customers, inventory, firestore, auth)
    /**
     * Three known bytes, 7, 8, 9, written under filesDir/images so the restore and Drive tests can
     * compare copies byte for byte; mkdirs creates the images folder first.
     */
    private val photo = File(context.filesDir, "images/vela.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(7, 8, 9)) }

    /**
     * Substring match, so "Último backup:" is found inside the longer line that also carries the
     * date.
     */
    private fun has(value: String) = rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each round runs done(), then sleeps 50 ms, runs pending main-looper tasks and moves the
     * Compose clock by 100 ms. So 800 rounds wait about 40 s of real time and 80 s of Compose time
     * before failing. By default the condition is only that the text is present.
     */
    private fun shows(value: String, done: () -> Boolean = { has(value) }) {
        repeat(800) {
            if (done()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        // On timeout the error lists the text of every node on screen, with null for nodes that
        // have none, so a failure shows what appeared instead.
        throw AssertionError("no aparece: $value; en pantalla: " + rule.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .map { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null } })
    }
    // the settings list is lazy: its lower rows exist only once scrolled to
    private fun click(t: String) {
        // Scrolls the first scrollable container until a node with the text exists; runCatching
        // ignores the failure when no node is scrollable or nothing matches.
        if (!has(t)) runCatching { rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(t)) }
        // performScrollTo throws for a node outside any scroll container, so that failure is
        // ignored. The first match is clicked and the main looper drained, so the click's effects
        // run before the next step.
        rule.onAllNodesWithText(t)[0].run { runCatching { performScrollTo() }; performClick(); ShadowLooper.idleMainLooper() }
    }

    /** A signed-in shop with two products (one with a photo), five categories, a customer, a sale and an expense. */
    private fun shop(): String = runBlocking(Dispatchers.IO) {
        // nanoTime gives each call a new address, so every test registers a fresh user.
        val email = "ana${System.nanoTime()}@tienda.cl"
        // getOrThrow fails the test at once if registration fails; the returned id scopes the
        // categories and preferences below.
        val user = auth.register(email, "secreto1", "Ana", null, "Bazar Ana").getOrThrow()
        FirebaseAuth.getInstance().confirmEmail(email)
        UiPreferencesStore(context).loadForUser(user.id)
        // Five categories, cat0 to cat4; both restore tests expect exactly five back for this
        // user.
        listOf("Velas", "Jabones", "Aromas", "Regalos", "Hogar").forEachIndexed { i, name -> categories.insertCategory(CustomCategory(id = "cat$i", name = name, userId = user.id)) }
        // Only p1 carries a photo, the file written above. p2 has none, which the Drive test
        // relies on when it expects no backup link for p2.
        inventory.addProduct(Product(id = "p1", name = "Vela", sku = "V-1", purchasePrice = 900.0, salePrice = 2490.0, stockQuantity = 7, customCategoryId = "cat0", photoUrl = photo.absolutePath))
        inventory.addProduct(Product(id = "p2", name = "Jabón", sku = "J-2", purchasePrice = 500.0, salePrice = 1290.0, stockQuantity = 15, customCategoryId = "cat1"))
        customers.addCustomer(Customer(id = "c1", name = "Marta Soto"))
        // Two Velas at 2490 each give the total of 4980. The sale goes through
        // SalesRepositoryImpl, which holds the inventory repository, and the first test later
        // expects a stock movement for p1.
        sales.createSale(Sale(id = "s1", customerId = "c1", items = listOf(SaleItem("p1", "Vela", 2, 2490.0)), total = 4980.0))
        // Uses a separate CloudSyncRepository instance on the same Firestore and database.
        ExpenseRepositoryImpl(db.expenseDao(), CloudSyncRepository(firestore, db, images, context), auth)
            .addExpense(Expense("e1", "Arriendo", 150000.0, ExpenseCategory.RENT, null, localNow(), null, null, ExpenseStatus.PAID))
        // Returned so the login test can sign in again with the same address.
        email
    }

    private fun restore() {
        // Expects the Backup section to be already open, as backup() leaves it.
        click("Restaurar desde Firebase")
        // This is an exact match, unlike has(), so only the confirm button labelled just
        // "Restaurar" matches, not "Restaurar desde Firebase".
        rule.onAllNodesWithText("Restaurar")[0].performClick()
        rule.waitForIdle()
        // the message of an earlier restore stays: the button shows "Restaurando..." until this one ends
        shows("Datos restaurados correctamente") { has("Datos restaurados correctamente") && !has("Restaurando...") }
    }

    private fun backup() {
        // The home greeting needs the user signed in by shop(), so waiting for it makes sure the
        // app has loaded the session.
        shows("Hola, Ana")
        rule.onNodeWithContentDescription("Menú").performClick()
        click("Configuración")
        click("🔥 Backup con Firebase")
        // A fresh user has no backup yet, so this text proves the section loaded before the backup
        // starts.
        shows("Aún no hay backups")
        click("Crear Backup Ahora")
        // The date line appears only after a backup exists, so it marks the backup as finished.
        shows("Último backup:")
    }

    /**
     * The steps run in order: backup, then a sale made only on this phone, then a restore, then a
     * full wipe followed by a second restore.
     */
    @Test fun backupThenRestoreKeepsStockHistoryAndRefillsAnEmptiedPhone() {
        shop()
        ActivityScenario.launch(MainActivity::class.java).use {
            backup()

            // A sale after the backup: its stock movement is only on this phone, and the restore keeps it
            runBlocking(Dispatchers.IO) { sales.createSale(Sale(id = "s2", items = listOf(SaleItem("p2", "Jabón", 1, 1290.0)), total = 1290.0)) }
            restore()
            // p1's movement comes from sale s1, which is in the backup; p2's comes from s2, made
            // afterwards. Finding p2 in the set shows that the restore kept local data.
            assertEquals(setOf("p1", "p2"), runBlocking { db.stockMovementDao().getAllMovements().first() }.map { it.productId }.toSet())

            // Another phone: nothing local, the backup comes back
            runBlocking(Dispatchers.IO) { db.clearAllTables() }
            // With every local table empty, all the data checked below has to come from the cloud.
            restore()
            runBlocking {
                val products = db.productDao().getAllProducts().first().associateBy { it.id }
                assertEquals(setOf("Vela", "Jabón"), products.values.map { it.name }.toSet())
                // Downloads the restored photo link of p1 into the cache, and the next line
                // compares it with the three bytes written at setup.
                val copy = File(context.cacheDir, "vela.jpg")
                images.downloadImage(products.getValue("p1").photoUrl!!, copy).getOrThrow()
                assertEquals(listOf<Byte>(7, 8, 9), copy.readBytes().toList())
                // auth must still report a user after clearAllTables, or the !! fails.
                assertEquals(5, db.customCategoryDao().getCategoriesByUser(auth.currentUser.value!!.id).first().size)
                assertEquals(listOf("Marta Soto"), db.customerDao().getAllCustomers().first().map { it.name })
                // s2 reached the cloud when it was recorded (sales sync on their own)
                assertEquals(mapOf("s1" to "c1", "s2" to null), db.saleDao().getAllSales().first().associate { it.id to it.customerId })
                assertEquals(listOf("Arriendo"), db.expenseDao().getAllExpenses().first().map { it.description })
            }
        }
    }

    @Test fun loginOnANewPhoneRestoresTheBackup() {
        val email = shop()
        // The first launch is closed after the backup, so the second launch starts as a fresh app.
        ActivityScenario.launch(MainActivity::class.java).use { backup() }
        // Otro teléfono: sin sesión, base local y preferencias vacías
        FirebaseAuth.getInstance().signOut()
        // Clears the Room tables and the DataStore preferences on the IO dispatcher. Together with
        // signOut, this leaves no local trace of the shop.
        runBlocking(Dispatchers.IO) { db.clearAllTables(); UiPreferencesStore(context).dataStore.edit { it.clear() } }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The onboarding screen shows because the preferences were cleared.
            shows("Controla tu inventario")
            click("Siguiente"); click("Siguiente"); click("Comenzar")
            click("Ya tengo cuenta")
            rule.onNodeWithText("Email").performTextInput(email)
            rule.onNodeWithText("Contraseña").performTextInput("secreto1")
            // The label matches more than one node, so index 1 picks the second one.
            rule.onAllNodesWithText("Iniciar sesión")[1].performClick()
            shows("Hola, Ana")
            rule.onNodeWithContentDescription("Menú").performClick()
            click("Inventario")
            // Jabón appearing in the inventory list means the products are back in the database
            // before the asserts read it.
            shows("Jabón")
            runBlocking {
                assertEquals(setOf("Vela", "Jabón"), db.productDao().getAllProducts().first().map { it.name }.toSet())
                assertEquals(5, db.customCategoryDao().getCategoriesByUser(auth.currentUser.value!!.id).first().size)
                assertEquals(listOf("Arriendo"), db.expenseDao().getAllExpenses().first().map { it.description })
                // Only s1 was in this backup, so there is a single sale with customer c1.
                assertEquals(listOf("c1"), db.saleDao().getAllSales().first().map { it.customerId })
                assertEquals(listOf("Marta Soto"), db.customerDao().getAllCustomers().first().map { it.name })
            }
        }
    }

    @Test fun autoBackupSwitchSchedulesTheWorkAtTheFrequencyAndCancelsIt() {
        // Installs the test WorkManager so the unique work can be queried synchronously with
        // get().
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // A unique work name yields at most one entry here. singleOrNull returns null when nothing
        // was enqueued, which makes the !! below fail.
        fun work() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(AutoBackupManager.WORK_NAME).get().singleOrNull()
        shop()
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Hola, Ana")
            rule.onNodeWithContentDescription("Menú").performClick()
            click("Configuración")
            click("🔥 Backup con Firebase")
            shows("Backup Automático")
            // The auto-backup switch is the only toggleable node matched. Turning it on should
            // enqueue weekly work: 7 days is 604,800,000 ms.
            rule.onNode(isToggleable()).performScrollTo().performClick()
            assertEquals(WorkInfo.State.ENQUEUED to TimeUnit.DAYS.toMillis(7), work()!!.let { it.state to it.periodicityInfo!!.repeatIntervalMillis })
            // Choosing Diario must leave the same unique work enqueued at 1 day, which is
            // 86,400,000 ms.
            click("Diario")
            assertEquals(WorkInfo.State.ENQUEUED to TimeUnit.DAYS.toMillis(1), work()!!.let { it.state to it.periodicityInfo!!.repeatIntervalMillis })
            rule.onNode(isToggleable()).performClick()
            // Switching off cancels the work, but the WorkInfo is still returned, now with state
            // CANCELLED.
            assertEquals(WorkInfo.State.CANCELLED, work()!!.state)
        }
    }

    // The account picker's answer: the phone's Google account, with an ID token naming it
    private fun pickedGoogleAccount(email: String): Intent {
        // Three dot-separated parts. The middle part is the URL-safe base64 of a JSON payload
        // holding the email and sub, and NO_WRAP keeps it on one line.
        val token = "e30." + Base64.encodeToString("""{"email":"$email","sub":"g1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".firma"
        // zab builds the account from a JSON string carrying that token and email.
        val account = GoogleSignInAccount.zab("""{"id":"1","tokenId":"$token","email":"$email","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"x","grantedScopes":[]}""")
        // The extras carry the account and a success status as the picker's result intent.
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    /**
     * The listed shadow takes over token fetching. Adding GoogleAuthUtil to instrumentedPackages
     * lets Robolectric apply shadows to that class.
     */
    @Test @Config(shadows = [GoogleDriveUploaderTest.TokenStandIn::class], instrumentedPackages = ["com.google.android.gms.auth.GoogleAuthUtil"])
    fun signsInToDriveAndBacksUpProductImagesKeepingTheirLinks() {
        // Adds a com.google account to the shadow AccountManager for the Drive sign-in to find.
        shadowOf(AccountManager.get(context)).addAccount(Account("ana@gmail.com", "com.google"))
        // The user's Drive holds the app's folder; the upload goes into it
        val drive = File(context.filesDir, "drive").apply { mkdirs() }
        // The folder's metadata is stored as one JSON file whose name is its id.
        File(drive, "00000001.json").writeText("""{"id":"00000001","name":"ElveNo","mimeType":"application/vnd.google-apps.folder"}""")
        // A free port of this machine, so that another test class's Drive stand-in running beside this one is not in the way
        System.setProperty("elveno.driveUrl", "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        // The port is read back from BuildConfig.DRIVE_URL.
        val server = DriveServerStandIn(drive, URI(BuildConfig.DRIVE_URL).port)
        shop()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                shows("Hola, Ana")
                rule.onNodeWithContentDescription("Menú").performClick()
                click("Configuración")
                click("🔥 Backup con Firebase")
                shows("Google Drive no conectado")
                click("Conectar Google Drive")
                // Answers the activity the app started for a result with RESULT_OK and the
                // account, as if the user had chosen it.
                scenario.onActivity { shadowOf(it).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, pickedGoogleAccount("ana@gmail.com")) } }
                shows("Conectado como ana@gmail.com")
                click("Respaldar imágenes")
                shows("archivos en Drive")
                // p1 had a photo, so the image backup must have stored a link in its
                // imageBackupUrl.
                val link = runBlocking { db.productDao().getProductById("p1")!!.imageBackupUrl!! }
                // The id after "export=view&id=" in the link names the file in the drive folder,
                // and its bytes must be the photo's 7, 8, 9.
                assertEquals(listOf<Byte>(7, 8, 9), File(drive, link.substringAfter("export=view&id=")).readBytes().toList())
                assertEquals(null, runBlocking { db.productDao().getProductById("p2")!!.imageBackupUrl })
            }
        } finally {
            // Stopped in finally, so a failing assertion does not leave the server running.
            server.stop()
        }
    }
}
