/*
 * Dismiss callback that, while not loading, collapses the panel, resets selection and progress,
 * and then calls onDismiss.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState

private class DismissAction(private val onDismiss: () -> Unit, private val isLoading: MutableState<Boolean>, private val expanded: MutableState<Boolean>, private val selected: MutableState<in Boolean?>, private val progress: MutableState<Float>, private val variant: Int): () -> Unit {
    override fun invoke() {
        when (variant) {
            // Variant 0 acts only while expanded and sets selected to false; other variants skip
            // that check and set it to null.
            0 -> if (!isLoading.value && expanded.value) { selected.value = false; expanded.value = false; progress.value = 0f; onDismiss() }
            else -> if (!isLoading.value) { expanded.value = false; selected.value = null; progress.value = 0f; onDismiss() }
        }
    }
}
