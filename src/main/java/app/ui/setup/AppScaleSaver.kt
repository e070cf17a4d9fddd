/*
 * Saves the current scale from shared Compose state to the preferences store and copies it as a
 * float into private SharedPreferences, while setting the saving and success flags the UI watches.
 */
package app.ui.setup

import android.content.Context
import androidx.compose.runtime.MutableState
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.delay

internal class AppScaleSaver(
    private val scaleRepository: UiPreferencesStore,
    private val context: Context,
    private val isSaving: MutableState<Boolean>,
    private val scale: MutableState<Double>,
    private val saveSuccess: MutableState<Boolean>
) {
    suspend fun save() {
        isSaving.value = true
        scaleRepository.saveAppScale(scale.value.toDouble())
        // Mirror the scale into SharedPreferences
        val prefs = context.getSharedPreferences("ui_prefs_mirror", Context.MODE_PRIVATE)
        // apply() updates memory at once and writes to disk in the background, so save() does not
        // wait for it.
        prefs.edit().putFloat("app_scale", scale.value.toFloat()).apply()
        isSaving.value = false
        saveSuccess.value = true
        delay(2000)
        saveSuccess.value = false
    }

}
