/*
 * Draws a card for choosing a collection's color, driven by one MutableState<String> that holds
 * the color as text. The card shows a heading and a hint, a circular preview beside the raw value,
 * a horizontal row, and a full-width button. The row content and the click handler are both built
 * from that same state object. Any value they write to it is read back here on recomposition and
 * redraws the preview and the label.
 */
package app.ui.collections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * The caller owns colorState, and nothing here checks that its text is a valid color, which is why
 * the preview parse below is guarded.
 */
internal class ColorPickerCardLambda(val colorState: MutableState<String>) {
    /**
     * As an extension on ColumnScope, the card can be invoked only inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = androidx.compose.ui.Modifier
                .padding(Dimens.cardPadding),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "🎨 Color de la Colección",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "El color que aparece en la cabecera de esta colección. Si no seleccionas uno, se asignará automáticamente.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                    Dimens.rowSpacing
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An unparsable color string falls back to a generated preview color
                val circleColor = try {
                    // parseColor needs a leading '#' for hex, so "#FF5722" parses while "FF5722"
                    // throws and takes the fallback branch.
                    androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(colorState.value))
                } catch (e: Exception) {
                    CategoryRowCard.fallbackColor("preview")
                }
                Surface(
                    modifier = androidx.compose.ui.Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    shape = CircleShape,
                    color = circleColor,
                    border = androidx.compose.foundation.BorderStroke(
                        2.dp,
                        MaterialTheme.colorScheme.outline
                    ),
                    content = ScreenLambdas.colorPreviewContent
                )

                // weight(1f) gives this column the row width left after the 48.dp circle and the
                // row spacing.
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Color actual",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Shows the raw string even when it did not parse, so an invalid value stays
                    // visible as text while the circle uses the fallback.
                    Text(
                        text = colorState.value,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            androidx.compose.foundation.lazy.LazyRow(
                contentPadding = androidx.compose.foundation.layout.PaddingValues(
                    horizontal = 4.dp
                ),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                content = RecentCollectionsRow(state = colorState)
            )

            // colorPickerOnClick is called on every recomposition of this card, building the
            // handler around the current state object.
            TextButton(
                onClick = colorPickerOnClick(colorState),
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                content = ScreenLambdas.colorPickerButtonContent
            )
        }
    }
}
