/*
 * Shows a fixed italic tip in the surface-variant text colour. As a stateless object, one shared
 * instance serves every caller.
 */
package app.ui.collections

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp

internal object TipTextLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The message is hard-coded rather than passed in, so changing it means editing this call.
        Text(
            text = "\uD83D\uDCA1 Tip: Si el cliente tiene múltiples colecciones, todas compartirán el mismo template visual.",
            modifier = Modifier.Companion.padding(8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontStyle = FontStyle.Italic,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
