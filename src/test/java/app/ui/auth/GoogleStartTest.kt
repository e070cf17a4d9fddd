/*
 * Runs MainActivity under HostRunner several times for one new Google address. The first run goes
 * through onboarding, the Google picker and the setup wizard to main, then checks the Firestore
 * profile. After signing out and clearing the local database and UI preferences, the same sign-in
 * must lead straight to main, and a third launch stays on main. The picker's answer is built in
 * the test and delivered as the result of the activity the click started.
 */
package app.ui.auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Base64
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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

/** A Google account new to the app gets its profile and the setup wizard; on an emptied phone it restores to main. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class GoogleStartTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * The application instance, which is an ElveNoApplication per the Config annotation.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun text(value: String) = rule.onNodeWithText(value)

    /**
     * Waits for a node containing value for up to 400 rounds. Each round sleeps 50 ms of real
     * time, runs the main looper and moves the compose clock by 100 ms, giving at least 20 s of
     * sleep before the AssertionError.
     */
    private fun shows(value: String) {
        repeat(400) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError("no aparece: $value")
    }

    // The account picker's answer: the account the run supplies, with an ID token naming it
    private fun pickedGoogleAccount(email: String, name: String): Intent {
        // A three-part, dot-separated token whose middle part is URL-safe Base64 of a JSON object
        // holding email, name and a sub built from the email's hashCode. Because of this, the same
        // address gives the same sub across launches.
        val token = "e30." + Base64.encodeToString("""{"email":"$email","name":"$name","sub":"g${email.hashCode()}"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".firma"
        val account = GoogleSignInAccount.zab("""{"id":"1","tokenId":"$token","email":"$email","displayName":"$name","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"x","grantedScopes":[]}""")
        // The account and a success status go in the extras of the result intent.
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    /** Onboarding, "Ya tengo cuenta", "Continuar con Google", and the picker answered with the account. */
    private fun signInWithGoogle(scenario: ActivityScenario<MainActivity>, email: String) {
        shows("Controla tu inventario")
        text("Siguiente").performClick()
        text("Siguiente").performClick()
        text("Comenzar").performClick()
        text("Ya tengo cuenta").performClick()
        text("Continuar con Google").performScrollTo().performClick()
        // Lets the click's launch of the picker be recorded before it is read.
        rule.waitForIdle()
        // Answers the activity started for result with RESULT_OK and the picked account.
        scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, pickedGoogleAccount(email, "Tomás Vera")) }
    }

    @Test fun newGoogleAccountGetsItsProfileAndTheSetupThenRestoresOnAnEmptiedPhone() {
        val email = "tomas${System.nanoTime()}@gmail.com"
        // use closes the scenario, and with it the activity, at the end of the block.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInWithGoogle(scenario, email)
            shows("Configuremos tu negocio")
            text("Comenzar configuración").performScrollTo().performClick()
            // Five categories go into one field, separated by commas.
            text("Categorías").performTextInput("Bebidas, Snacks, Lácteos, Panadería, Aseo")
            text("Continuar").performScrollTo().performClick()
            shows("Tu perfil")
            text("Continuar").performScrollTo().performClick()
            text("Nombre del negocio").performTextInput("Almacén Tomás")
            text("Continuar").performScrollTo().performClick()
            // The next step is passed without adding anything.
            text("Continuar").performScrollTo().performClick()
            text("Comenzar a usar la app").performScrollTo().performClick()
            shows("Hola, Tomás Vera")
        }
        // The Google account is still signed in after the activity closes.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val profile = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await() }
        assertEquals(listOf("Tomás Vera", email), listOf(profile.getString("name"), profile.getString("email")))
        // Otro equipo: sin sesión, base local y preferencias vacías
        FirebaseAuth.getInstance().signOut()
        // This runs on the IO dispatcher, off the test's main thread, because Room refuses
        // clearAllTables there.
        runBlocking(Dispatchers.IO) {
            ElveNoDatabase.getInstance(context).clearAllTables()
            UiPreferencesStore(context).dataStore.edit { it.clear() }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInWithGoogle(scenario, email)
            // Restore, then main with the cloud profile's name (the wizard would wait for its steps)
            shows("Hola, Tomás Vera")
        }
        // The restored account is known on this phone: the next start goes to main, not to the wizard
        ActivityScenario.launch(MainActivity::class.java).use { shows("Hola, Tomás Vera") }
    }
}
