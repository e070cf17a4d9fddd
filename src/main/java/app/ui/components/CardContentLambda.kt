/*
 * Draws a loading skeleton inside a card's column: one full-size row, padded 16 dp, pushes two
 * groups of placeholder bars to opposite edges and centers them vertically.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Placeholder content of a card while it is loading.
 */
val CardContentLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left group stacks two bars 8 dp apart, the first with the larger width fraction and
        // height.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SkeletonLine(widthFraction = 0.8f, height = 16)
            SkeletonLine(widthFraction = 0.6f, height = 14)
        }
        // End alignment keeps the right group's shorter bars flush with the row's end edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            SkeletonLine(widthFraction = 0.5f, height = 18)
            SkeletonLine(widthFraction = 0.4f, height = 14)
        }
    }
}
