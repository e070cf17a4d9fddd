/*
 * Registers a verified account and launches MainActivity. From the main screen's greeting, it
 * opens each section through the menu and waits for a text that section's screen shows; the real
 * application graph supplies every view model.
 */
package app.navigation

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import com.google.firebase.storage.FirebaseStorage
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A session kept from an earlier run starts on the main screen; the menu opens each section of the main graph. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class MainGraphTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls up to 300 rounds of a 50 ms sleep, main looper idling and a 100 ms compose clock step.
     * That is about 15 s of real time before it fails with the missing text.
     */
    private fun shows(value: String) {
        repeat(300) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }
    /**
     * Takes the first match, since a label can appear more than once on screen, then idles the
     * looper so the click's work runs.
     */
    private fun click(t: String) { rule.onAllNodesWithText(t)[0].performClick(); ShadowLooper.idleMainLooper() }
    private fun menu(t: String) { rule.onNodeWithContentDescription("Menú").performClick(); click(t) }

    @Test fun keptSessionStartsOnMainAndTheMenuOpensEachSection() {
        val auth = FirebaseAuth.getInstance()
        // A unique email per run avoids colliding with accounts left by earlier runs.
        val email = "eva${System.nanoTime()}@tienda.cl"
        runBlocking(Dispatchers.IO) {
            val repo = FirebaseFirestore.getInstance().let { fs ->
                AuthRepository2(auth, fs, CloudSyncRepository(fs, ElveNoDatabase.getInstance(context), ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }
            }
            val user = repo.register(email, "secreto1", "Eva", null, "Bazar Eva").getOrThrow()
            // The confirmed email and loaded preferences make the kept session start on main,
            // which the greeting check below relies on.
            auth.confirmEmail(email)
            UiPreferencesStore(context).loadForUser(user.id)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Hola, Eva")
            // Each section's screen from the menu, with its view models from the app's graph
            for ((item, expect) in listOf("Inventario" to "Agregar", "Ventas" to "Venta", "Gastos" to "Gasto", "Clientes" to "Cliente",
                    "Colecciones" to "Colecci", "Facturas" to "Nueva Factura", "Reportes" to "Exportar Reporte")) {
                menu(item); shows(expect)
            }
        }
    }
}
