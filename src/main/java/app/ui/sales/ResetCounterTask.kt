/*
 * Resets the given counter state to zero.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState

private fun resetCounterTask(counter: MutableState<Int>) { counter.value = 0 }
