/*
 * Builds a DelegatingDataStore over a DataStore that keeps preferences in a file under the app's
 * files directory, edits one double, and checks three things: the value reads back, the file is
 * written, and the returned preferences refuse further writes.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's preferences store: a preferences_pb file, edits saved, and the saved object frozen. */
@RunWith(AndroidJUnit4::class)
class DelegatingDataStoreTest {
    @Test
    fun editIsSavedAndFrozen() = runBlocking {
        // The storage writes into this datastore folder under filesDir, and the file-length check
        // below looks in the same folder.
        val dir = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "datastore")
        // An IO scope with its own Job owns the DataStore's work, and cancelling it at the end
        // stops that work.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val produce = ActionLambda(0) { File(dir, "ui.preferences_pb") }
        val store = DelegatingDataStore(DataStoreFactory.create(
            OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) { produce() as Path }, scope = scope))
        // text_scale holds a Double, so 1.1 is stored and compared as a Double.
        val scale = doublePreferencesKey("text_scale")

        val saved = store.edit { it[scale] = 1.1 }
        assertEquals(1.1, store.data.first()[scale])
        // A non-empty file shows that the edit reached disk and not only memory.
        assertTrue(File(dir, "ui.preferences_pb").length() > 0)
        // what the store keeps can no longer be changed behind its back
        assertThrows(IllegalStateException::class.java) { (saved as MutablePreferences)[scale] = 0.9 }
        // A second ActionLambda with the same 0 throws IllegalStateException when invoked.
        assertThrows(IllegalStateException::class.java) { ActionLambda(0) { File(dir, "ui.json") }() }
        scope.cancel()
    }
}
