/*
 * Provides one shared lazy-list item lambda that draws a loading skeleton: four LoadingIndicator
 * placeholders in a two-by-two grid, with rows and columns 16 dp apart.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LoadingPlaceholderLambda {
    val instance: @Composable LazyItemScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Row is full width and each indicator has weight 1f, so the two share the width
            // left after the 16 dp gap equally, each taking half.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                LoadingIndicator(Modifier.weight(1f))
                LoadingIndicator(Modifier.weight(1f))
            }
            // The second row repeats the first so both rows line up into an even grid.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                LoadingIndicator(Modifier.weight(1f))
                LoadingIndicator(Modifier.weight(1f))
            }
        }
    }
}
