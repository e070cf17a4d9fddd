/*
 * Renders a header row for one customer's collections. The left side shows an icon, the customer
 * name and a count, and the right side shows an optional template label and an expand/collapse
 * button. It holds no state of its own: the expanded flag comes from the caller, and the button
 * reports the requested new value through onToggleExpanded.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.ui.theme.Dimens

import com.elveno.app.domain.model.Collection

/**
 * Encabezado de la sección de colecciones de cliente
 * Responsabilidad: Mostrar título, cantidad de colecciones y botón de expandir/colapsar
 */
@Composable
fun CustomerCollectionHeader(
    customerName: String,
    collections: List<Collection>,
    isExpanded: Boolean,
    onToggleExpanded: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the left group all remaining width, so the template label and button
        // keep their size at the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Filled.Group,
                contentDescription = "Colecciones de clientes",
                modifier = Modifier.size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.primary
            )
            // This column stacks the name over the count; "es" is appended for any size other than
            // 1, so 0 gives "0 colecciones" and 1 gives "1 colección".
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    customerName,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
                // Texto gris estándar para la cantidad de colecciones
                Text(
                    "${collections.size} colección${if (collections.size != 1) "es" else ""}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chip/Etiqueta de plantilla (no clickable, solo informativa) - al lado de la flecha
            // Si todas las colecciones tienen la misma plantilla, mostrarla
            val websiteTemplate = collections.map { it.webTemplate }.distinct().singleOrNull()
            // distinct().singleOrNull() yields null both for an empty list and when templates
            // differ, so the label appears only when every collection shares one template: [A, A]
            // shows A, while [A, B] shows nothing.
            if (websiteTemplate != null) {
                Surface(
                    modifier = Modifier
                        .padding(end = Dimens.smallSpacing),
                    shape = Dimens.roundedShape,
                    color = MaterialTheme.colorScheme.surface
                ) {
                    TemplateLabelContent(
                        template = websiteTemplate
                    )
                }
            }
            // The button sends the negated flag instead of changing anything itself, so the icon
            // only changes if the caller updates isExpanded.
            IconButton(onClick = { onToggleExpanded(!isExpanded) }) {
                ExpandCollapseIcon(expanded = isExpanded)
            }
        }
    }
}
