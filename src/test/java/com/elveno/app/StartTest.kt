/*
 * Drives the real application start under HostRunner. ElveNoApplication and its Hilt graph come up
 * with their content providers, and MainActivity is launched through ActivityScenario. The first
 * test checks that the screen after the splash depends on stored state: onboarding is shown once,
 * and once it has been seen the welcome screen follows. After an account is registered through the
 * app's own singleton component, the start goes to email verification. The second test waits for
 * start-up side effects: the notification channels, and the FCM token written to the signed-in
 * user's Firestore document. The splash is passed by advancing the Compose clock by hand.
 */
package com.elveno.app

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.ContextCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation2.HiltApplication
import app.navigation2.SingletonCImpl
import com.elveno.app.domain.repository.AuthRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import flowfilter.UiPreferencesStore
import flowfilter.dataStore
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The start as a user gets it: ElveNoApplication, the Hilt graph and MainActivity. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class StartTest {
    /**
     * An empty rule is used because ActivityScenario launches the activity itself. The rule only
     * finds whatever composition is on screen.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Each class runs in a fresh JVM; the Auth stand-in keeps its session between these tests
    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Looks a node up by its exact text. Every check in this class finds screens through their
     * visible Spanish labels.
     */
    private fun text(value: String) = rule.onNodeWithText(value)

    // The splash shows the brand while the session is checked, then a second more
    private fun passSplash() {
        text("Tu negocio en orden").assertIsDisplayed()
        // The 10 000 ms limit is wall-clock time. The splash's own wait passes only through the
        // clock advances in this lambda: each poll moves the main clock 250 ms, so a one-second
        // delay takes about four polls.
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeBy(250)
            rule.onAllNodesWithText("Tu negocio en orden").fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun firstStartGoesThroughOnboardingToWelcomeAndOnToRegisterLoginOrSetup() {
        // use closes the scenario and destroys the activity, so each launch below is a separate
        // start that reads only what was persisted.
        ActivityScenario.launch(MainActivity::class.java).use {
            passSplash()
            text("Controla tu inventario").assertIsDisplayed()
            text("Siguiente").performClick()
            text("Vende y factura").assertIsDisplayed()
            text("Siguiente").performClick()
            text("Comenzar").performClick()
            text("Crear cuenta gratis").assertIsDisplayed()
            text("Ya tengo cuenta").assertIsDisplayed()
            // The view model stores that onboarding was seen, in the background
            rule.waitUntil(10_000) { runBlocking { context.dataStore.data.first()[UiPreferencesStore.flagKey1] } == true }
        }
        // Onboarding is seen once: the next start goes from the splash to the welcome screen,
        // whose buttons open the registration and the login
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            passSplash()
            text("Crear cuenta gratis").performClick()
            text("Crear cuenta").assertIsDisplayed()
            // Back leaves the registration screen and returns to the welcome screen, whose second
            // button is used next.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            text("Ya tengo cuenta").performClick()
            text("¿Olvidaste tu contraseña?").assertIsDisplayed()
        }
        // An account registered through the graph's AuthRepository: the next start skips
        // onboarding and welcome and goes on to the first setup (email verification)
        val graph = (context as HiltApplication).generatedComponent() as SingletonCImpl
        // The repository comes from the app's own singleton graph, so the account is created in
        // the same FirebaseAuth instance the next start checks. The cast reaches the concrete
        // generated component to get at its provider.
        runBlocking { (graph.authRepositoryProvider.get() as AuthRepository).register("ana@tienda.cl", "secreto1", "Ana", null, "Tienda Sol") }
        ActivityScenario.launch(MainActivity::class.java).use {
            passSplash()
            text("Verifica tu correo").assertIsDisplayed()
        }
    }

    @Test
    fun appStartCreatesTheChannelsAndSavesTheDeviceTokenOfWhoSignsIn() {
        val channels = context.getSystemService(NotificationManager::class.java)!!
        // Polled rather than asserted once, because the start-up work that creates the six
        // channels may not have finished when the test begins.
        waitFor { channels.notificationChannels.size == 6 }
        // The device already has its FCM token, kept where the Messaging SDK keeps it (which a new
        // process opens afresh: the SDK holds it in a static)
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, null)
        // The entry's key is built from the same gcm_defaultSenderId resource that FirebaseAppTest
        // checks. Its appVersion is the installed versionCode. commit writes synchronously, so the
        // preference is on disk before the sign-in below.
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString(
            "|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*",
            JSONObject(mapOf("token" to "token-del-equipo", "appVersion" to "$version", "timestamp" to System.currentTimeMillis())).toString()
        ).commit()
        // Signing up is what should make the app save this device's token under users/{uid}.
        // Nothing in the test writes fcmToken itself.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("luis@tienda.cl", "secreto1").result.user!!.uid
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        // Each poll reads the document again, so the loop sees the field as soon as the app's
        // write lands.
        waitFor { user.get().result.getString("fcmToken") == "token-del-equipo" }
    }

    /**
     * Polls for up to ten seconds of wall time. The condition is checked before the deadline, so a
     * condition that turns true in the last round still passes. After the deadline, check throws
     * IllegalStateException with the message "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs work posted to the main thread. The 50 ms sleep then gives background threads
            // time to progress before the condition is checked again.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }
}
