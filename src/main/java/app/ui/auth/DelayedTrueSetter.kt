/*
 * Suspends for 100 milliseconds, then sets the given Boolean state to true.
 */
package app.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedTrueSetter(private val state: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(100)
        state.value = true
    }
}
