/*
 * Serves as the callback for a contacts-permission result. On grant it marks contacts as allowed,
 * resets progress to zero, sets scanning, and launches contact loading in the given scope with the
 * shared states. On denial it only logs.
 */
package app.ui.setup

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a boolean result callback is
 * expected.
 */
class PermissionResultHandler(
    private val scope: CoroutineScope,
    private val contactsGranted: MutableState<Boolean>,
    private val progress: MutableState<Float>,
    private val scanning: MutableState<Boolean>,
    private val context: Context,
    private val contactsState: MutableState<*>,
    private val importDone: MutableState<*>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            println("🔍 DEBUG InitialSetupScreen: Permisos de contactos otorgados")
            contactsGranted.value = true
            // Progress and scanning are set before the launch, so the UI reflects a fresh scan
            // before the coroutine starts.
            progress.value = 0f
            scanning.value = true
            scope.launch {
                LoadContactsAction(context, progress, contactsState, importDone, contactsGranted)
            }
        } else {
            // Denial changes no state, and contactsGranted keeps its previous value.
            println("❌ DEBUG InitialSetupScreen: Permisos de contactos denegados")
        }
    }
}
