/*
 * Renders a sample block for the UI scale setting: a gradient panel with a title, a line that
 * quotes the given scale to two decimals, and two buttons that do nothing when tapped. The code
 * only prints the scale value; it computes no sizes from it.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import app.ui.theme.Dimens

@Composable
internal fun ColumnScope.ScalePreviewCardContent(
    scale: Double,
) {
    // Uses primary and secondary at 10% and 5% alpha, so the panel is a faint tint behind the
    // onSurface text.
    val previewBackground = Brush.linearGradient(
        colors = listOf(
            AppColors.primary.copy(alpha = 0.1f),
            AppColors.secondary.copy(alpha = 0.05f),
        ),
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(previewBackground)
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Ejemplo de interfaz",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
        )

        Spacer(modifier = Modifier.height(Dimens.itemSpacing))

        // Formats the scale with two decimals and an x, so 1.25 gives "1.25x" and 1.0 gives
        // "1.00x". String.format uses the default locale, so some locales show a comma as the
        // decimal separator.
        Text(
            text = "Este es un ejemplo de cómo se verá la interfaz con la escala ${
                String.format(
                    "%.2fx",
                    scale,
                )
            }",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // Uses sectionSpacing rather than itemSpacing to set the buttons apart from the text.
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The empty onClick makes the button display-only. weight(1f) on both buttons splits
            // the row equally after the itemSpacing gap.
            Button(
                onClick = {},
                modifier = Modifier.weight(1f),
                shape = Dimens.buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                ),
            ) { Text("Botón de ejemplo") }
            // Uses the outlined style with the same shape, showing the secondary button look at
            // this scale.
            OutlinedButton(
                onClick = {},
                modifier = Modifier.weight(1f),
                shape = Dimens.buttonShape,
            ) { Text("Otro botón") }
        }
    }
}
