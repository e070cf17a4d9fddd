/*
 * Drives the Google sign-in button and the setup wizard through Compose under Robolectric, using
 * real view models built over a RepositoryGraph. The sign-in test catches the account picker that
 * the login screen starts and answers it with a built account result. The wizard test fills in
 * categories, profile and contact import, then switches to the restoration screen, which copies
 * the cloud data into a separate in-memory database. Both tests wait through waitFor, which
 * sleeps, drains the main looper and advances the Compose clock on every round so that callbacks
 * from other threads can land.
 */
package app.ui.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.AnalyticsHelper
import app.analytics.CrashlyticsHelper
import app.sync.CloudSyncRepository
import app.theme.AppThemeScaffold
import app.ui.setup.InitialSetupScreen
import app.ui.setup.InitialSetupViewModel
import app.ui.setup.InitialSetupViewModel2
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.repository.CustomCategoryRepositoryImpl
import com.elveno.app.data.repository.CustomerRepositoryImpl
import com.elveno.app.data.repository.RepositoryGraph
import com.elveno.app.data.service.ContactImportServiceTest
import com.elveno.app.data.service.DataSyncManager
import com.elveno.app.data.service.GoogleSignInService
import com.elveno.app.data.service.ImageService
import com.elveno.app.data.service.LoginTrackingService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Google sign-in and the setup wizard with the restore after it, on the real view models, repositories and stand-ins
 * (MainStartTest runs them from MainActivity to the main screen).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class SignInScreensTest {
    /**
     * A bare ComponentActivity hosts the content, so rule.activity is the activity whose started
     * intents the sign-in test inspects.
     */
    @get:Rule val rule = createAndroidComposeRule<androidx.activity.ComponentActivity>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = RepositoryGraph(context)

    /**
     * Initializers run in declaration order, so this runs after the graph is built but before
     * every test body, including the one where FirebaseStorage.getInstance is called.
     */
    init { FirebaseApp.initializeApp(context) }

    @After fun close() { graph.db.close() }

    // Room and Firestore answer on other threads: let time pass, run what they posted to the main thread, advance the frame clock
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds of 50 ms, about five seconds in all, before failing; the condition is
        // checked before each pause, so a condition that already holds returns at once.
        repeat(100) { if (condition()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); rule.mainClock.advanceTimeBy(50) }
        throw AssertionError("condición no cumplida")
    }

    /**
     * Matches by substring, so a message inside a longer text also counts.
     */
    private fun shows(text: String) = waitFor { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Every collaborator is built directly; DataSyncManager gets the graph's cloudSync and the
     * same authRepository that the view model uses.
     */
    private fun authViewModel() = AuthViewModel(graph.authRepository, GoogleSignInService(context), LoginTrackingService(context),
        AnalyticsHelper(), CrashlyticsHelper(), DataSyncManager(graph.cloudSync, graph.authRepository))

    // The account picker's answer: the account the run supplies, with an ID token naming it
    private fun pickedGoogleAccount(email: String): Intent {
        // The token has three dot-separated parts, but only the middle one is built here: a
        // URL-safe Base64 JSON payload with the email and a sub taken from the email's hashCode.
        // The same email therefore always gives the same subject; the outer parts are fixed text.
        val token = "e30." + Base64.encodeToString("""{"email":"$email","sub":"g${email.hashCode()}"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".firma"
        // The expiration is Long.MAX_VALUE divided by 1000, the largest count of seconds whose
        // value in milliseconds still fits in a Long.
        val account = GoogleSignInAccount.zab("""{"id":"1","tokenId":"$token","email":"$email","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"x","grantedScopes":[]}""")
        // Carries the account and Status.RESULT_SUCCESS, so the pick comes back as successful
        // rather than cancelled.
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    @Test fun googleSignInThroughTheRealClient() {
        val viewModel = authViewModel()
        rule.setContent { AppThemeScaffold.Content { LoginScreen({}, viewModel = viewModel) } }
        // Scrolls first, since the button may lie below the 800dp-high screen set in Config.
        rule.onNodeWithText("Continuar con Google").performScrollTo().performClick()
        rule.waitForIdle()
        // The click started the picker for a result; the next line answers that same request with
        // RESULT_OK and the built account.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, pickedGoogleAccount("tomas@gmail.com"))
        waitFor { viewModel.currentUser.value?.email == "tomas@gmail.com" }
        // The signed-in Google user must also come out with a verified email.
        assertTrue(viewModel.currentUser.value!!.isEmailVerified)
    }

    @Test fun setupWizardThenRestoreIntoAnEmptyDatabase() {
        // Registers a contacts provider under the real authority and inserts one phone contact, so
        // the wizard's import step has exactly one entry to offer.
        Robolectric.setupContentProvider(ContactImportServiceTest.ContactsProvider::class.java, ContactsContract.AUTHORITY)
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put("contact_id", "1"); put("display_name", "Ana Rojas"); put("data1", "+56 9 1111"); put("mimetype", Phone.CONTENT_ITEM_TYPE)
        })
        // Grants READ_CONTACTS ahead of time, so the permission check does not block the import.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers the user synchronously before any UI exists, so the wizard runs for a
        // signed-in user; user.id is checked at the end.
        val user = runBlocking { graph.authRepository.register("luis${System.nanoTime()}@correo.cl", "secreto1", "Luis", null, null).getOrThrow() }
        val store = UiPreferencesStore(context)
        val categories = CustomCategoryRepositoryImpl(graph.db.customCategoryDao())
        // Compose state: when the screens' callbacks change it, the content recomposes into the
        // next screen.
        var screen by mutableStateOf("setup")
        val images = ImageService(FirebaseStorage.getInstance())
        val setup = InitialSetupViewModel(store, graph.authRepository, graph.customers, images)
        val setupCategories = InitialSetupViewModel2(categories, store, graph.authRepository)
        // A second, empty database for the restoration to write into, so anything found there must
        // have come from the cloud and not from graph.db; main-thread queries let the test read it
        // directly.
        val emptyDb = Room.inMemoryDatabaseBuilder(context, ElveNoDatabase::class.java).allowMainThreadQueries().build()
        rule.setContent {
            AppThemeScaffold.Content {
                if (screen == "setup") InitialSetupScreen({ screen = "restore" }, viewModel = setup, categoryViewModel = setupCategories)
                else DataRestorationScreen({ screen = "main" }, viewModel = remember {
                    DataRestorationViewModel(CloudSyncRepository(graph.firestore, emptyDb, images, context), graph.authRepository)
                })
            }
        }
        rule.onNodeWithText("Comenzar configuración").performScrollTo().performClick()
        // Four categories, one short of the five the wizard requires, so the validation message
        // appears.
        rule.onNodeWithText("Categorías").performTextInput("Bebidas, Snacks, Lácteos, Panadería")
        rule.onNodeWithText("Continuar").performScrollTo().performClick()
        shows("Necesitas al menos 5 categorías para continuar.")
        // The field now shows the typed text, so it is found by that text and a fifth category is
        // appended.
        rule.onNodeWithText("Bebidas, Snacks, Lácteos, Panadería").performTextInput(", Aseo")
        rule.onNodeWithText("Continuar").performScrollTo().performClick()
        shows("Tu perfil")
        rule.onNodeWithText("Continuar").performScrollTo().performClick()
        rule.onNodeWithText("Nombre del negocio").performTextInput("Almacén Luis")
        rule.onNodeWithText("Continuar").performScrollTo().performClick()
        rule.onNodeWithText("Importar").performClick()
        shows("Ana Rojas")
        rule.onNodeWithText("Ana Rojas").performClick()
        // The button label counts the selected contacts: one after picking Ana Rojas.
        rule.onNodeWithText("Agregar (1)").performClick()
        rule.onNodeWithText("Continuar").performScrollTo().performClick()
        rule.onNodeWithText("Comenzar a usar la app").performScrollTo().performClick()
        // The final button's callback sets screen to restore.
        waitFor { screen == "restore" }
        runBlocking {
            // The wizard's results: five active categories for the user, the business name on the
            // current user, and a preferences entry under the same user id.
            assertEquals(5, categories.getActiveCategoriesByUser(user.id).first().size)
            assertEquals("Almacén Luis", graph.authRepository.getCurrentUser().first()?.businessName)
            assertTrue(store.userExists(user.id).first())
        }
        // Lo guardado en la nube vuelve a una base vacía
        waitFor { screen == "main" }
        // A repository over emptyDb, so the customer it finds can only have come from the restore.
        val restored = CustomerRepositoryImpl(emptyDb.customerDao(), graph.firestore, graph.authRepository)
        runBlocking { assertEquals(listOf("Ana Rojas"), restored.getAllCustomers().first().map { it.name }) }
        emptyDb.close()
    }
}
