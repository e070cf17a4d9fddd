/*
 * Lets the user pick a collection status. One filter chip per CollectionStatus constant writes the
 * choice into the shared MutableState, and a caption below describes the chosen status. Because
 * the chips and the caption read statusState.value during composition, a click recomposes both.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.CollectionStatus
import app.ui.theme.Dimens

/**
 * The ColumnScope receiver only restricts callers to a Column's content, and the body builds its
 * own Column.
 */
@Composable
private fun ColumnScope.CollectionStatusContent(
    statusState: MutableState<CollectionStatus>
) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Estado de la Colección",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )
        
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Chips follow the enum's declaration order, and weight(1f) gives each an equal share
            // of the row, so every extra status narrows all chips. maxLines = 1 keeps long names
            // from wrapping.
            CollectionStatus.values().forEach { status ->
                FilterChip(
                    selected = statusState.value == status,
                    onClick = { statusState.value = status },
                    label = { 
                        Text(
                            status.displayName,
                            maxLines = 1
                        ) 
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        
        Text(
            text = when (statusState.value) {
                CollectionStatus.DRAFT -> "Solo tú puedes ver esta colección"
                CollectionStatus.ACTIVE -> "Colección activa, lista para compartir"
                CollectionStatus.SHARED -> "Colección compartida públicamente"
                CollectionStatus.ARCHIVED -> "Colección archivada"
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
