/*
 * Launches MainActivity under HostRunner with the application class and a phone-sized screen.
 * Before that, it registers a new user through AuthRepository2, confirms the e-mail and loads that
 * user's UI preferences, so the app opens on the dashboard with its tip card. It then swipes the
 * card to the right and waits for the tip text to disappear. A polling helper advances both the
 * main looper and the Compose clock so that animations and state updates settle between checks.
 */
package app.ui.dashboard

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sync.AuthRepository2
import app.sync.CloudSyncRepository
import com.elveno.app.ElveNoApplication
import com.elveno.app.HostRunner
import com.elveno.app.MainActivity
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.service.ImageService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The dashboard's tip of the day goes away when swiped aside. */
@RunWith(HostRunner::class)
@Config(application = ElveNoApplication::class, qualifiers = "w360dp-h800dp-xhdpi")
class TipSwipeTest {
    /**
     * The empty rule owns no activity. The composition it inspects is the one ActivityScenario
     * launches.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls up to 300 times, each round sleeping 50 ms, idling the main looper and advancing the
     * Compose clock by 100 ms. That is at most about 15 s of real time and 30 s of Compose time
     * before it throws with the text that failed.
     */
    private fun waitFor(shown: Boolean, value: String) {
        repeat(300) {
            if (rule.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty() == shown) return
            Thread.sleep(50); ShadowLooper.idleMainLooper(); rule.mainClock.advanceTimeBy(100)
        }
        throw AssertionError((if (shown) "no aparece: " else "sigue: ") + value)
    }

    @Test fun swipingTheTipDismissesIt() {
        val auth = FirebaseAuth.getInstance()
        val email = "tip${System.nanoTime()}@tienda.cl"
        // Setup blocks on the IO dispatcher and finishes before the activity launches.
        runBlocking(Dispatchers.IO) {
            val repo = FirebaseFirestore.getInstance().let { fs ->
                AuthRepository2(auth, fs, CloudSyncRepository(fs, ElveNoDatabase.getInstance(context), ImageService(FirebaseStorage.getInstance()), context)) { throw IllegalStateException() }
            }
            val user = repo.register(email, "secreto1", "Eva", null, "Bazar Eva").getOrThrow()
            auth.confirmEmail(email)
            // Loads the preferences under the new user's id before the activity reads them.
            UiPreferencesStore(context).loadForUser(user.id)
        }
        // use closes the scenario when the block ends, even if an assertion throws.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(true, "Consejo del día")
            rule.onNodeWithText("Consejo del día").performTouchInput { swipeRight() }
            waitFor(false, "Consejo del día")
        }
    }
}
