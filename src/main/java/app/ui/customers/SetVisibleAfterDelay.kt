/*
 * Flips the visibility flag to true after a 100 ms pause.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun setVisibleAfterDelay(setVisible: MutableState<Boolean>) {
    delay(100)
    setVisible.value = true
}
