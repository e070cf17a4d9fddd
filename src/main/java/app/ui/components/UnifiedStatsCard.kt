/*
 * Draws a summary card: a bold title above one row of stat columns. Each StatData becomes an
 * equal-width column holding its icon, its pre-formatted value in the stat colour, and a small
 * centred caption. The icon is either a vector from an ImageVectorHolder or an Emoji drawn as
 * text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import icons.IconSource

/**
 * An IconSource that draws a text glyph instead of a vector. Its text is shown as-is at titleLarge
 * size.
 */
data class Emoji(val text: String) : IconSource()

/** Una cifra de un resumen: su nombre, el valor ya formateado, icono y color. */
data class StatData(val title: String, val value: String, val icon: IconSource, val color: Color)

/** Tarjeta de resumen: título y las cifras en una fila de columnas iguales. */
@Composable
fun UnifiedStatsCard(title: String, stats: List<StatData>, modifier: Modifier = Modifier) {
    UnifiedCard(modifier = modifier.fillMaxWidth()) {
        // Dimens.itemSpacing separates the title from the row here, and the columns from each
        // other inside the row.
        Column(Modifier.fillMaxWidth().padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                // Every stat shares the same single row with weight 1. For example, four stats
                // each get a quarter of the width left after three gaps, whatever the length of
                // their text.
                stats.forEach { stat ->
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Vector icons are tinted with the stat colour. Emoji are drawn as plain
                        // text without that colour.
                        when (val icon = stat.icon) {
                            is ImageVectorHolder -> Icon(icon.imageVector, contentDescription = null, tint = stat.color)
                            is Emoji -> Text(icon.text, style = MaterialTheme.typography.titleLarge)
                        }
                        // The value is displayed exactly as passed. Any number formatting must
                        // happen before it reaches StatData.
                        Text(stat.value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = stat.color)
                        // The caption is centred so it stays aligned under the value when it wraps
                        // onto several lines.
                        Text(stat.title, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}
