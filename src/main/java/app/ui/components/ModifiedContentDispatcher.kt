/*
 * Picks what to draw from kind: 0 gives LoadingIndicator, 1 the primary button content, and any
 * other value the secondary content, each with the stored modifier.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dashboard.ButtonComponents

internal class ModifiedContentDispatcher(private val kind: Int, private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> LoadingIndicator(modifier)
            1 -> ButtonComponents.PrimaryContent(modifier)
            else -> ButtonComponents.SecondaryContent(modifier)
        }
    }
}
