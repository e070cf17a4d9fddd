/*
 * Shows a fixed error title and the caller's detail text in a row beside an error icon, coloured
 * with the theme's error colours.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

@Composable
fun ErrorCardContent(
    detail: String
) {
    // Icono de error con título y detalle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardContentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription the icon is treated as decorative, so screen readers
        // announce only the two texts.
        Icon(
            imageVector = Icons.Filled.Error,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error
        )
        // The gap between icon and text comes from the shared Dimens spacing rather than a literal
        // value.
        Spacer(modifier = Modifier.width(Dimens.iconTextSpacing))
        // weight(1f) gives the text column all the width left after the 24 dp icon and the spacer,
        // so long detail text wraps instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Error al cargar estadísticas",
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            // The detail uses onErrorContainer, the colour meant for content drawn on the error
            // container surface.
            Text(
                text = detail,
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
