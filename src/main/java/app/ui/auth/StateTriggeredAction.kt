/*
 * Invokes onTriggered when either loginAttempted or sapAuthAttempted currently holds true, reading
 * each state once.
 */
package app.ui.auth

import androidx.compose.runtime.State

private suspend fun StateTriggeredAction(
    onTriggered: () -> Unit,
    loginAttempted: State<Boolean>,
    sapAuthAttempted: State<Boolean>
) {
    if (loginAttempted.value || sapAuthAttempted.value) {
        onTriggered()
    }
}
