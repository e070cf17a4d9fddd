package flowfilter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.ui2.DataStoreDelegate
import app.ui2.EmptyMigrations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// One "settings" store per process, whichever Context reads it.
val Context.dataStore: DataStore<Preferences> by DataStoreDelegate(
    "settings", EmptyMigrations.EMPTY, CoroutineScope(Dispatchers.IO + SupervisorJob())
)

class UiPreferencesStore(val context: Context) {
    val dataStore: DataStore<Preferences> get() = context.dataStore

    // An unset scale reads 1.0; stored values are kept within 0.85..1.15
    val uiScale: Flow<Double> = dataStore.data.map { (it[textScaleKey] ?: 1.0).coerceIn(0.85, 1.15) }
    val globalScaleFlow: Flow<Double> get() = uiScale

    suspend fun setFontScale(context: Context, scale: Double) {
        context.dataStore.edit { SetDoubleAction(scale).applyTo(it) }
    }

    suspend fun saveAppScale(scale: Double) = setFontScale(context, scale)

    suspend fun setGlobalScale(scale: Double) = saveAppScale(scale)

    // A user is known on this device once loadForUser has run for it
    fun userExists(userId: String): Flow<Boolean> =
        flow { dataStore.data.collect(BooleanFilterCollector(this, userKey(userId), 0)) }

    suspend fun loadForUser(userId: String) {
        dataStore.edit { SetFlagAction(userKey(userId), true).applyTo(it) }
    }

    // Log out: the nine flags go back to false; the scale and the onboarding seen (flagKey1) stay
    suspend fun clear() {
        dataStore.edit { val onboardingSeen = it[flagKey1]; ResetFlagsAction().applyTo(it); onboardingSeen?.let { seen -> it[flagKey1] = seen } }
    }

    companion object {
        val textScaleKey = CategoryList.amountKey
        val flagKey1 = CategoryList.primaryFlagKey
        val flagKey2 = CategoryList.secondaryFlagKey
        val flagKey3 = CategoryList.thirdFlagKey
        val flagKey4 = CategoryList.fourthFlagKey
        val loadKey = CategoryList.fifthFlagKey

        private fun userKey(userId: String) = booleanPreferencesKey("user_$userId")
    }
}
