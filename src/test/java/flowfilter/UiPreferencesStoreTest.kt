/*
 * Writes a UI scale and two flags through one UiPreferencesStore. It then reads them back through
 * a second instance to show that they live in the DataStore file. Finally it checks that clear
 * resets both flags to false while the scale is kept.
 */
package flowfilter

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.dashboard.RefreshDashboardAction
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Scale and flags go to the "settings" DataStore file and are read back by every store instance. */
@RunWith(AndroidJUnit4::class)
class UiPreferencesStoreTest {
    @Test
    fun scaleAndFlagsAreStoredAndLogOutClearsTheFlags() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = UiPreferencesStore(context)
        // Saving 1.3 reads back as 1.15 from a new instance.
        store.saveAppScale(1.3)
        RefreshDashboardAction(store)()
        store.dataStore.edit { SetSecondaryFlagAction(true).applyTo(it) }
        // Before loadForUser is called, the user is not known.
        assertFalse(store.userExists("u1").first())
        store.loadForUser("u1")

        val again = UiPreferencesStore(context)
        assertEquals(1.15, again.uiScale.first(), 0.0)
        assertTrue(again.userExists("u1").first())
        val prefs = again.dataStore.data.first()
        assertEquals(true, prefs[UiPreferencesStore.loadKey])
        assertEquals(true, prefs[UiPreferencesStore.flagKey2])
        // The values are on disk in datastore/settings.preferences_pb under filesDir, not only in
        // memory.
        assertTrue(File(context.filesDir, "datastore/settings.preferences_pb").length() > 0)

        again.clear()
        val cleared = again.dataStore.data.first()
        assertEquals(false, cleared[UiPreferencesStore.loadKey])
        assertEquals(false, cleared[UiPreferencesStore.flagKey2])
        assertEquals(1.15, again.globalScaleFlow.first(), 0.0)
    }
}
