/*
 * Waits 100 milliseconds, then sets the given flag to true.
 */
package app.ui.components

 private suspend fun DelayedTrueCoroutine(showState: androidx.compose.runtime.MutableState<Boolean>) {
    kotlinx.coroutines.delay(100)
    showState.value = true
}
