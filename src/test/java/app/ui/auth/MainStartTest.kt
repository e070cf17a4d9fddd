/*
 * Runs MainActivity under HostRunner from first launch: email registration with a verification
 * check, then the setup wizard (including one contact imported from a test contacts provider),
 * then logout. After a launch without a session and a wipe of the local database and UI
 * preferences, logging in with the same address brings main back and the customer returns from the
 * cloud. A last launch carrying notificationType limit shows the usage limits.
 */
package app.ui.auth

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ContactImportServiceTest
import com.google.firebase.auth.FirebaseAuth
import androidx.datastore.preferences.core.edit
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** From the start to the main screen: register, the setup wizard, log out, log back in with the cloud restore. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class MainStartTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * The test reads sentEmails and calls confirmEmail on this instance to answer the verification
     * step.
     */
    private val auth = FirebaseAuth.getInstance()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun text(value: String) = rule.onNodeWithText(value)

    /**
     * Polls for up to 400 rounds, each with 50 ms of real sleep, an idle main looper and 100 ms of
     * compose clock, and fails with the missing text.
     */
    private fun shows(value: String) {
        repeat(400) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }

    @Test fun wizardToMainThenLogoutAndLoginWithTheRestore() {
        // Puts ContactImportServiceTest.ContactsProvider behind the contacts authority, so the
        // app's contact queries reach it.
        Robolectric.setupContentProvider(ContactImportServiceTest.ContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Adds one contact, Ana Rojas, with one phone row; this is what the import step lists.
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put("contact_id", "1"); put("display_name", "Ana Rojas"); put("data1", "+56 9 1111"); put("mimetype", Phone.CONTENT_ITEM_TYPE)
        })
        // READ_CONTACTS is granted beforehand, so the import reads contacts without a permission
        // prompt.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        // A new address is used on each run, so registration does not meet an existing account.
        val email = "luis${System.nanoTime()}@tienda.cl"
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Controla tu inventario")
            text("Siguiente").performClick()
            text("Siguiente").performClick()
            text("Comenzar").performClick()
            text("Crear cuenta gratis").performClick()
            text("Nombre completo").performTextInput("Luis")
            text("Email").performTextInput(email)
            text("Contraseña").performTextInput("secreto1")
            text("Confirmar contraseña").performTextInput("secreto1")
            // performScrollTo brings the submit button into view before the click.
            text("Crear cuenta gratis").performScrollTo().performClick()
            shows("Verifica tu correo")
            assertTrue(auth.sentEmails.contains("verify" to email))
            text("Ya verifiqué mi correo").performClick()
            // Before confirmEmail, the check fails and the app says so.
            shows("Tu correo aún no ha sido verificado")
            auth.confirmEmail(email)
            // Now that the email is verified, the same check opens the wizard.
            text("Ya verifiqué mi correo").performClick()
            shows("Configuremos tu negocio")
            text("Comenzar configuración").performScrollTo().performClick()
            text("Categorías").performTextInput("Bebidas, Snacks, Lácteos, Panadería, Aseo")
            text("Continuar").performScrollTo().performClick()
            shows("Tu perfil")
            text("Continuar").performScrollTo().performClick()
            text("Nombre del negocio").performTextInput("Almacén Luis")
            text("Continuar").performScrollTo().performClick()
            text("Importar").performClick()
            shows("Ana Rojas")
            text("Ana Rojas").performClick()
            // The count in the label follows the selection, here 1 contact.
            text("Agregar (1)").performClick()
            text("Continuar").performScrollTo().performClick()
            text("Comenzar a usar la app").performScrollTo().performClick()
            shows("Hola, Luis")
            rule.onNodeWithContentDescription("Cuenta").performClick()
            text("Cerrar sesión").performClick()
            // The first click brings up a second Cerrar sesión node, and index 1 clicks that one.
            rule.onAllNodesWithText("Cerrar sesión")[1].performClick()
            shows("Sesión cerrada")
            shows("Ya tengo cuenta")
        }
        // La siguiente partida, sin sesión, lleva a la bienvenida
        ActivityScenario.launch(MainActivity::class.java).use { shows("Ya tengo cuenta") }
        // Otro equipo: base local y preferencias vacías
        runBlocking(Dispatchers.IO) {
            // Room does not allow clearAllTables on the main thread, hence the IO dispatcher.
            ElveNoDatabase.getInstance(context).clearAllTables()
            // With the preferences cleared, the next launch goes back to onboarding.
            UiPreferencesStore(context).dataStore.edit { it.clear() }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("Controla tu inventario")
            text("Siguiente").performClick()
            text("Siguiente").performClick()
            text("Comenzar").performClick()
            text("Ya tengo cuenta").performClick()
            text("Email").performTextInput(email)
            text("Contraseña").performTextInput("secreto1")
            // Iniciar sesión appears twice on this screen, so index 1 clicks the second node.
            rule.onAllNodesWithText("Iniciar sesión")[1].performClick()
            shows("Hola, Luis")
            // Los clientes vuelven de la nube a la base vacía
            rule.onNodeWithContentDescription("Menú").performClick()
            text("Clientes").performClick()
            // Ana Rojas was only ever added on this account before the wipe, so her return here
            // comes through the restore.
            shows("Ana Rojas")
        }
        // Restored, so known here: the limit notification's tap starts at main and opens the usage limits
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).putExtra("notificationType", "limit")).use { shows("0 / 100") }
    }
}
