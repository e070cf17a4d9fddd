/*
 * Provides a column-scoped composable that shows a message as padded error text.
 */
package app.ui.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The message gets the "Error: " prefix, and onErrorContainer is the Material 3 color for content
 * drawn on an errorContainer surface.
 */
fun errorTextLambda(message: String): @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Error: $message",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.bodyMedium
    )
}
