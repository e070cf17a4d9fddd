/*
 * Draws a full-width banner row on the error-container background, with a status message on one
 * side and a text button on the other. Tapping the button calls onRetry, and the button's label
 * comes from the shared ButtonLabelContent lambda.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ConnectivityBannerContent(modifier: Modifier, onRetry: () -> Unit) {
    // The caller's modifier comes first, so fillMaxWidth, background and padding are chained after
    // whatever it already holds. SpaceBetween pushes the message and the button to opposite edges.
    Row(
        modifier = modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            "Sin conexión. Algunas acciones no se guardarán.",
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = { onRetry() },
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.onErrorContainer
            ),
            content = ButtonLabelContent.instance
        )
    }
}
