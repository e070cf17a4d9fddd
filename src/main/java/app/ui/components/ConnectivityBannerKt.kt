/*
 * Shows a card with an offline icon, two lines of text and an optional retry button while the
 * connectivity monitor reports no connection, fading it in and out as that state changes. The
 * monitor is built once per context, and its connection flow is collected into Compose state,
 * which decides whether the rest of the composable is visible.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.elveno.app.data.sync.ConnectivityMonitor

/**
 * Connectivity Banner
 * Responsabilidade: Exibir banner quando offline
 * 
 * CLEAN ARCHITECTURE:
 * - Componente reutilizável de feedback
 * - Não contém lógica de negócio
 */
@Composable
fun ConnectivityBanner(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Keyed on the context so that recompositions reuse the same monitor, which is given the
    // application context rather than the composition's own context.
    val connectivityMonitor = remember(context) { ConnectivityMonitor(context.applicationContext) }
    
    // Treated as online until the monitor reports otherwise
    val isOnline = connectivityMonitor.isConnected().collectAsState(true).value
    
    // Visible only when offline; because the initial value is true, nothing shows until the flow
    // emits false.
    AnimatedVisibility(
        visible = !isOnline,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The caller's modifier is applied first, before the 16 dp padding and the full-width fill
        // added here.
        Card(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer
            ),
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Tinted with the error color so the icon stands out against the error container
                // background.
                Icon(
                    imageVector = Icons.Default.WifiOff,
                    contentDescription = "Sem conexão",
                    tint = MaterialTheme.colorScheme.error,
                    modifier = Modifier.size(24.dp)
                )
                
                // Weight 1f gives the text column all the width left after the icon and the
                // optional button, which keeps the button at the end of the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = "Sem conexão com a internet",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onErrorContainer
                    )
                    // The secondary line is drawn at 80% opacity of the on-container color so it
                    // reads as less prominent than the title.
                    Text(
                        text = "As alterações serão sincronizadas quando a conexão for restaurada",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onErrorContainer.copy(alpha = 0.8f)
                    )
                }
                
                // With no onRetry supplied the row has no button at all; otherwise the callback is
                // passed straight to the button's click handler.
                onRetry?.let { retry ->
                    IconButton(
                        onClick = retry,
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Tentar novamente",
                            tint = MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
        }
    }
}
