/*
 * Waits 300 ms, then runs action; cancellation during the wait skips it.
 */
package app.ui.dashboard

import kotlinx.coroutines.delay

internal suspend fun DelayedInvokeEffect(action: () -> Unit) {
    delay(300)
    action()
}
