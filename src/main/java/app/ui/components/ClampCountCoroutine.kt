/*
 * Caps a requested count at the list size and writes the result to the shared visible-count state.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

internal class ClampCountCoroutine(
    private val count: Int,
    private val items: List<Any?>,
    private val visibleCount: MutableState<Int>
) {
    suspend operator fun invoke() {
        // For count 10 and 4 items the state becomes 4; a negative count is not raised and passes
        // through unchanged.
        visibleCount.value = count.coerceAtMost(items.size)
    }
}
