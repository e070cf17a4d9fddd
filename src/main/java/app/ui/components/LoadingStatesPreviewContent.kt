/*
 * Builds a loading placeholder: a LoadingIndicator followed by two LoadingIndicatorBar rows. The
 * placeholder is exposed as a ColumnScope lambda, which matches the type of
 * GradientHeaderCardContent's bodyContent slot.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

object LoadingStatesPreviewContent { @JvmField val INSTANCE: @Composable ColumnScope.() -> Unit = { LoadingStatesPreviewContent() } }

@Composable
private fun ColumnScope.LoadingStatesPreviewContent() {
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadingIndicator(48)
        // weight(1f) gives the bars the row width left after the indicator and the 12dp gap.
        Column(
            modifier = androidx.compose.ui.Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LoadingIndicatorBar(widthFraction = 0.7f, height = 16)
            LoadingIndicatorBar(widthFraction = 0.5f, height = 14)
        }
    }
}
