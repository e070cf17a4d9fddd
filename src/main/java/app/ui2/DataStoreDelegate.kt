/*
 * Lazily creates one preferences DataStore per delegate the first time the property is read from
 * any Context, and returns that same instance afterward. The store file is
 * "datastore/<name>.preferences_pb" under the app's files directory, the same path ClickHandler
 * kind 0 returns. Migrations come from produceMigrations, called once with the application
 * context.
 */
package app.ui2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import app.preferences.ActionLambda
import app.preferences.DelegatingDataStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okio.FileSystem
import okio.Path
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataStoreDelegate(
        val name: String,
        private val produceMigrations: (
                Context,
        ) -> List<Any?>,
        private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DelegatingDataStore> {
    private val lock = Any()

    /**
     * Volatile so a thread reading outside the lock sees a fully published instance.
     */
    @Volatile
    private var INSTANCE: DelegatingDataStore? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DelegatingDataStore {
        return INSTANCE
                ?: synchronized(lock) {
                    // Rechecked under the lock so two threads racing past the first null check
                    // create only one store.
                    if (INSTANCE == null) {
                        // Only the application context is captured, not the Context the property
                        // was first read from.
                        val applicationContext = thisRef.applicationContext
                        INSTANCE = DelegatingDataStore(DataStoreFactory.create(
                                OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) {
                                    ActionLambda(0) {
                                    File(
                                            applicationContext.applicationContext.filesDir,
                                            "datastore/$name.preferences_pb",
                                    )
                                    }() as Path
                                },
                                migrations = produceMigrations(applicationContext) as List<DataMigration<Preferences>>,
                                scope = scope,
                        ))
                    }
                    INSTANCE!!
                }
    }
}
