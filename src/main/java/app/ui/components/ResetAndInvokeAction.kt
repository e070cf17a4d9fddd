package app.ui.components

import androidx.compose.runtime.MutableState

// Hides the state, then runs the callback; every branch value does the same.
internal class ResetAndInvokeAction(
    private val callback: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        // Hiding comes first, so the state is already false when the callback runs, even if the
        // callback throws.
        visibleState.value = false
        callback()
    }
}
