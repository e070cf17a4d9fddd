package app.ui.inventory

import androidx.compose.runtime.Composable
import app.ui.setup.SetupStepRows

private class ForwardingComposableLambda(
    val mode: Int,
    val content: () -> Unit,
) {
    // Re-runs one of two composables depending on the mode it was created for
    @Composable
    fun invoke() {
        // Any mode other than 0, including negatives, falls through to SetupStepRows.
        when (mode) {
            0 -> { ModernEmptyState(content) }
            else -> { SetupStepRows.SetupScreen(content) }
        }
    }
}
