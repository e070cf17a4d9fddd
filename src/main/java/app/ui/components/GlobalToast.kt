/*
 * Shows the current global message, read from MessageViewModel's message flow, in a
 * primary-coloured rounded surface.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** Aviso global sobre el contenido; no dibuja nada mientras no hay mensaje. */
@Composable
fun GlobalToast(modifier: Modifier = Modifier, messageViewModel: MessageViewModel = hiltViewModel()) {
    // collectAsState recomposes whenever the flow emits, so setting or clearing the message shows
    // or hides the toast.
    val message by messageViewModel.message.collectAsState()
    message?.let {
        // The caller's modifier comes first, so the 16 dp padding sits inside whatever placement
        // the caller applies.
        Surface(modifier.padding(16.dp), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.primary) {
            Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onPrimary)
        }
    }
}
