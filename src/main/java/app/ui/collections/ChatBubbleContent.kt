/*
 * Lays out one chat message as a padded column: a bold, slightly faded sender label, then the
 * message text, with a Boolean flag choosing the text color.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elveno.app.domain.model.ChatMessage

/**
 * PROPÓSITO: Muestra mensajes del chat con diferentes estilos según el tipo de usuario
 */

@Composable
internal fun ChatBubbleContent(it: Boolean, message: ChatMessage) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The sender name and the 4 dp gap after it appear only when it is false. When it is true,
        // the column holds the message text alone.
        if (!it) {
            Text(
                text = message.senderName,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.alpha(0.8f)
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        
        // The text color follows the same flag: onPrimary when it is true, onSurfaceVariant
        // otherwise. In the false case the body therefore matches the sender label's color.
        Text(
            text = message.message,
            style = MaterialTheme.typography.bodyMedium,
            color = if (it) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
