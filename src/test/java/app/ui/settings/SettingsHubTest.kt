/*
 * Drives the whole app under HostRunner on a 360×800 dp phone screen. Each test first registers
 * and confirms a fresh account through the real auth and sync repositories and marks onboarding as
 * done. It then launches MainActivity and reaches the settings hub through the side menu. The
 * helpers poll the semantics tree instead of trusting idle sync, because work finished on other
 * threads reaches the Robolectric main looper only when that looper is idled. The tests check hub
 * navigation, product export and import, the UI scale, the photo source dialog and logout across a
 * restart.
 */
package app.ui.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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
import androidx.datastore.preferences.core.edit
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Configuración on a phone screen, from a kept session: every row opens, export and import report, logout leaves "main". */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class SettingsHubTest {
    /**
     * The empty rule sets no content of its own; the composition comes from the MainActivity each
     * test launches, so node queries only make sense inside the ActivityScenario block.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls up to 300 rounds, each sleeping 50 ms of wall time, draining the main looper and
     * advancing the compose clock by 100 ms. That gives a text about 15 s of real time and 30 s of
     * app time to appear. Substring matching lets a shorter text match a longer label.
     */
    private fun shows(value: String) {
        repeat(300) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        // On failure the message lists every Text in the tree: generateSequence yields one list of
        // nodes per depth and stops when ifEmpty returns null, then flatten joins the levels and
        // the values are joined with "|".
        throw AssertionError("no aparece: $value en " + rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes()
            .flatMap { root -> generateSequence(listOf(root)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }.joinToString("|"))
    }
    /**
     * Taps the first node whose text contains t, so when several match the tree order decides
     * which one is tapped; the looper is then idled so that handlers posted by the click run
     * before the next check.
     */
    private fun click(t: String) { rule.onAllNodesWithText(t, substring = true)[0].performClick(); ShadowLooper.idleMainLooper() }
    // The hub's list scrolls the row into view first
    private fun scrollTo(t: String) { rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(t, substring = true)) }

    /**
     * Runs on Dispatchers.IO inside runBlocking so the suspending registration and DataStore
     * writes finish before any activity launches. The nanoTime in the email gives every test a new
     * account in the shared auth instance; confirmEmail marks it verified, and loadForUser ties
     * the preference store to that user id.
     */
    private fun startSignedIn(withProduct: Boolean = false) = runBlocking(Dispatchers.IO) {
        val auth = FirebaseAuth.getInstance()
        val email = "hub${System.nanoTime()}@tienda.cl"
        val db = ElveNoDatabase.getInstance(context)
        val repo = FirebaseFirestore.getInstance().let { fs ->
            AuthRepository2(auth, fs, CloudSyncRepository(fs, db, ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }
        }
        val user = repo.register(email, "secreto1", "Olga", null, "Bazar Olga").getOrThrow()
        auth.confirmEmail(email)
        UiPreferencesStore(context).loadForUser(user.id)
        // This device went through the onboarding before
        UiPreferencesStore(context).dataStore.edit { it[UiPreferencesStore.flagKey1] = true }
        // With withProduct the product Vela, SKU V-1 and stock 7, is stored through the inventory
        // repository, so the export test has a row to find in the shared file.
        if (withProduct) InventoryRepositoryImpl(db.productDao(), db.stockMovementDao(), CustomCategoryRepositoryImpl(db.customCategoryDao()), repo)
            .addProduct(Product(id = "v1", name = "Vela", sku = "V-1", purchasePrice = 900.0, salePrice = 2490.0, stockQuantity = 7))
    }

    /**
     * Waits for the signed-in home greeting, opens the drawer by its "Menú" content description
     * and taps Configuración. The hub counts as open once the business name "Bazar Olga" shows.
     */
    private fun openHub() {
        shows("Hola, Olga")
        rule.onNodeWithContentDescription("Menú").performClick()
        click("Configuración")
        shows("Bazar Olga")
    }

    @Test fun everyRowScrollsIntoViewAndOpens() {
        startSignedIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openHub()
            // Each pair is a hub row and a text expected on the screen it opens. "Límites de Uso"
            // expects "0 / 100" because the fresh account has no products. After each screen,
            // "Configuración" must be back before the next row is scrolled to.
            for ((row, screen) in listOf("Olga" to "Editar perfil", "Bazar Olga" to "Save", "Respaldar datos" to "Backup y Restauración",
                    "Gestión de Categorías" to "Nueva categoría", "Límites de Uso" to "0 / 100", "Escala de la Interfaz" to "Escala")) {
                scrollTo(row); click(row); shows(screen)
                // Back goes through the activity's OnBackPressedDispatcher, as a system back press
                // would, so the destination's own back handling decides the return.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                shows("Configuración")
            }
        }
    }

    @Test fun productExportIsSharedAndTheFailingImportSaysWhy() {
        startSignedIn(withProduct = true)
        // A CSV with SKU and Stock but no Nombre column, written to the cache dir so that the
        // picker result can point at it by file Uri.
        val noName = File(context.cacheDir, "sin_nombre.csv").apply { writeText("SKU,Stock\nV-2,3\n") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openHub()
            scrollTo("Exportar productos"); click("Exportar productos")
            shows("Archivo de productos exportado")
            scrollTo("Compartir"); click("Compartir")
            // The share starts from the application context, so the chooser is the next activity
            // recorded on its shadow. Its EXTRA_INTENT wraps the send intent, whose EXTRA_STREAM
            // is the exported file's Uri.
            val chooser = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION") val file = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!
            // Reads through the content resolver, the path a receiving app would use, and only
            // checks that "Vela" is in the contents.
            assert(context.contentResolver.openInputStream(file)!!.bufferedReader().readText().contains("Vela"))

            scrollTo("Importar productos"); click("Importar productos")
            scenario.onActivity { a ->
                val picker = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(noName)))
            }
            shows("Error al importar productos: El archivo no tiene la columna Nombre")

            // A good import, then "Guardar en la nube" uploads the products, as the backup does
            val two = File(context.cacheDir, "dos.csv").apply { writeText("Nombre,SKU,Stock\nTaza,T-1,3\nPlato,P-1,4\n") }
            scrollTo("Importar productos"); click("Importar productos")
            // The same picker exchange as above, this time with a file of two rows, Taza and
            // Plato, so the message must report 2.
            scenario.onActivity { a -> shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(two))) }
            shows("2 productos importados")
            scrollTo("Guardar en la nube"); click("Guardar en la nube")
            shows("Datos guardados en la nube")
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            // Reads Firestore directly under users/<uid>/products. containsAll passes even if
            // other products, such as Vela, are also stored there.
            val cloud = runBlocking { FirebaseFirestore.getInstance().collection("users/$uid/products").get().await() }.documents.map { it.getString("name") }
            assert(cloud.containsAll(listOf("Taza", "Plato"))) { cloud.toString() }
        }
    }

    @Test fun uiScaleChosenOnItsListIsSavedForTheApp() {
        startSignedIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            openHub()
            scrollTo("Escala de la Interfaz"); click("Escala de la Interfaz")
            shows("Escala actual")
            // The slider is found by its SetProgress action and set to 1.1 directly, with no drag
            // coordinates; the label is expected to read "1.10x".
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1.1f) }
            shows("1.10x")
            // The save starts on the main thread: polled, with the looper running between reads
            rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); runBlocking { UiPreferencesStore(context).globalScaleFlow.first() } == 1.1 }
        }
    }

    @Test fun profilePhotoSourceDialogOpensTheGallery() {
        startSignedIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            openHub()
            // click takes the first node containing "Olga", which must be the profile row for
            // "Editar perfil" to appear.
            click("Olga"); shows("Editar perfil")
            rule.onNodeWithContentDescription("Foto de perfil").performClick()
            shows("¿Desde dónde quieres elegir la foto?")
            click("Galería")
            // The gallery choice starts from the application context, so the next started activity
            // on its shadow must carry ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(context).nextStartedActivity.action)
        }
    }

    /**
     * The first launch logs out and must land on the welcome screen with "Ya tengo cuenta". The
     * second launch, a new MainActivity in the same process, must show it again, so the stored
     * session was cleared and not only the navigation.
     */
    @Test fun logoutFromTheHubGoesToWelcomeAndTheNextStartToo() {
        startSignedIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            openHub()
            scrollTo("Cerrar sesión"); click("Cerrar sesión")
            shows("Ya tengo cuenta")
        }
        ActivityScenario.launch(MainActivity::class.java).use { shows("Ya tengo cuenta") }
    }
}
