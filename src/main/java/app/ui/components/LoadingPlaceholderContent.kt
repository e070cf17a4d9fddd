/*
 * Draws a static loading placeholder: a small rounded box holding a loading indicator, with two
 * LoadingLine bars stacked beneath it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object LoadingPlaceholderContent {
    @JvmField val PLACEHOLDER: @Composable ColumnScope.() -> Unit = { invoke() }

    @Composable
    operator fun ColumnScope.invoke() {
        // Adds 20dp of padding on every side, with 12dp between the box and each line.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Clipping to an 8dp rounded shape keeps the indicator inside the rounded corners of
            // the 32dp square.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                LoadingIndicator()
            }

            LoadingLine(widthFraction = 0.6f, height = 16.dp)

            LoadingLine(widthFraction = 0.4f, height = 24.dp)
        }
    }
}
