package app.ui.collections

import androidx.compose.runtime.MutableState
import app.ui.inventory.getStateInt

/** Moves the index one step forward without going past the last item of the list. */
class StepIndexAction(
    private val variant: Int,
    private val indexState: MutableState<Int>,
    private val items: List<*>,
) : () -> Unit {
    /**
     * Both variants cap the index at the last item; with an empty list lastIndex is -1.
     */
    override fun invoke() {
        when (variant) {
            // Only steps forward while the current index is still before the last item
            1 -> if (getStateInt(indexState) < items.lastIndex) {
                indexState.value = indexState.value + 1
            }
            else -> indexState.value = (indexState.value + 1).coerceAtMost(items.lastIndex)
        }
    }
}
