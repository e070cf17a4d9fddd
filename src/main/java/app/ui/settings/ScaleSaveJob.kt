package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import flowfilter.UiPreferencesStore
import kotlinx.coroutines.delay

class ScaleSaveJob(
    private val settingsRepository: UiPreferencesStore,
    private val context: Context,
    private val scaleState: MutableState<Double>,
    private val savedFlag: MutableState<Boolean>
) {
    // Stores the scale, mirrors it into local preferences and shows the saved flag for two seconds.
    suspend fun run() {
        // Both stores get the same value; the mirror holds it as a float, so it may lose precision
        // against the repository copy.
        settingsRepository.saveAppScale(scaleState.value)
        context.getSharedPreferences("ui_prefs_mirror", 0).edit()
            .putFloat("app_scale", scaleState.value.toFloat()).apply()
        savedFlag.value = true
        // The flag stays set for 2000 ms; cancelling the caller's coroutine during this delay
        // leaves it true.
        delay(2000L)
        savedFlag.value = false
    }
}
