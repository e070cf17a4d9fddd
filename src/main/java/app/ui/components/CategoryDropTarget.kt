/*
 * Places a clickable card exactly over a rectangle given in pixels and shows a title and a
 * subtitle in it. The first overload positions and sizes the card from bounds. The second only
 * adds a primary-coloured border while activeCategory is true and then delegates, so both share
 * one layout.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Destino de una categoría arrastrada: una tarjeta sobre el área bounds con título y subtítulo
@Composable
fun CategoryDropTarget(bounds: Rect, title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Density turns the pixel width and height of bounds into dp for size; offset takes pixels
    // directly.
    val density = LocalDensity.current
    // The offset rounds each edge to the nearest pixel, so a left of 10.6 puts the card at 11 px;
    // the caller's modifier runs before offset and size.
    Card(
        onClick = onClick,
        modifier = modifier
            .offset { IntOffset(bounds.left.roundToInt(), bounds.top.roundToInt()) }
            .size(with(density) { bounds.width.toDp() }, with(density) { bounds.height.toDp() })
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

// La misma tarjeta, con borde cuando la categoría arrastrada está sobre ella
@Composable
fun CategoryDropTarget(activeCategory: Boolean, bounds: Rect, title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    CategoryDropTarget(bounds, title, subtitle, onClick, if (activeCategory) modifier.border(2.dp, MaterialTheme.colorScheme.primary, CardDefaults.shape) else modifier)
