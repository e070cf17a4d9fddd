/*
 * Sets progress to 0f and the expanded and dismissed flags to false in one synchronous pass.
 */
package app.ui.dashboard

import androidx.compose.runtime.MutableState

internal suspend fun ResetStatesEffect(
    progress: MutableState<Float>,
    isExpanded: MutableState<Boolean>,
    isDismissed: MutableState<Boolean>
) {
    progress.value = 0f
    isExpanded.value = false
    isDismissed.value = false
}
