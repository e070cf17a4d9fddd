/*
 * Renders a full-width card previewing the current scale as one lazy-list item.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard

class BackupItemContent(private val scaleState: State<Double>) {
    @Composable
    fun LazyItemScope.renderItem(): Unit {
        // Reading scaleState.value here lets the preview recompose whenever the scale changes.
        UnifiedCard(modifier = Modifier.fillMaxWidth()) { ScalePreviewCardContent(scaleState.value) }
    }
}
