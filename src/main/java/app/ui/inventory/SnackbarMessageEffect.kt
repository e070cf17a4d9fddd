/*
 * Shows the current message in a snackbar by launching a coroutine in the given scope, and
 * launches nothing when the message is null.
 */
package app.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SnackbarMessageEffect(messageState: State<String?>, scope: CoroutineScope, snackbarHostState: SnackbarHostState) {
    messageState.value?.let { message ->
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }
}
