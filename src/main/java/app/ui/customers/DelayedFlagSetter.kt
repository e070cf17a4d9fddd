/*
 * Suspend callback that waits 100 milliseconds and then sets the given flag to true, ignoring its
 * scope argument.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DelayedFlagSetter(private val flag: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100)
        flag.value = true
    }
}
