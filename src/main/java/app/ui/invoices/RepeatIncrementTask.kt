/*
 * Auto-repeats while running stays true: after a 300 ms wait it increments counter and calls
 * onTick every 100 ms, so holding for one second gives about eight ticks.
 */
package app.ui.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RepeatIncrementTask(
    private val running: State<Boolean>,
    private val onTick: () -> Unit,
    private val counter: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!running.value) return
        // Initial delay before auto-repeat starts
        delay(300)
        while (running.value) {
            counter.value = counter.value + 1
            onTick()
            delay(100)
        }
    }
}
