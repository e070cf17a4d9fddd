/*
 * Sets the given boolean state to true; callable only from coroutines.
 */
package app.ui.setup

import androidx.compose.runtime.MutableState

suspend fun SetFlagSuspendAction(flag: MutableState<Boolean>) {
    flag.value = true
}
