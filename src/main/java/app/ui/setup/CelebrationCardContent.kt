/*
 * Fills the surrounding column with a diagonal gradient from the theme's primary to secondary
 * colour and centres one large party emoji on it, so the card follows the active colour scheme.
 */
package app.ui.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

internal object CelebrationCardContent {
    @Composable
    fun ColumnScope.Content() {
        // Gradiente de celebración con los colores del tema
        val celebrationBrush = Brush.linearGradient(
            colors = listOf(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.secondary
            )
        )
        // fillMaxSize comes before background, so the gradient covers the whole box and not just
        // the area behind the emoji.
        Box(
            modifier = Modifier.fillMaxSize().background(celebrationBrush),
            contentAlignment = Alignment.Center
        ) {
            Text("🎉", style = MaterialTheme.typography.displayLarge)
        }
    }
}
