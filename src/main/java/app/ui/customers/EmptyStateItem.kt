/*
 * Renders the placeholder card shown in place of the customer list when it is empty: an icon, a
 * heading, a hint and a full-width button that calls the callback passed in. Content is an
 * extension on LazyItemScope, so it can only be called from inside a lazy list item.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.UnifiedCard
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

class EmptyStateItem(private val onAddClick: () -> Unit) {
    @Composable
    fun LazyItemScope.Content() {
        UnifiedCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The column fills the card's width, so the texts are centred across the whole card
            // rather than against the widest child.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.cardPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "👥", style = MaterialTheme.typography.displaySmall)
                Spacer(Modifier.height(8.dp))
                Text("No hay clientes", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Comienza agregando tu primer cliente", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(12.dp))
                // The constructor callback is passed straight through, so a tap does exactly what
                // the caller supplied, with no extra handling here.
                BaseComponents.UnifiedButton(
                    text = "Agregar Cliente",
                    onClick = onAddClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
