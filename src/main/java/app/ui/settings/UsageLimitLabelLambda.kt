/*
 * Draws a small, medium-weight label with the text and color given at construction, padded on both
 * axes; an instance always shows the same text and color.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

internal class UsageLimitLabelLambda(
    private val text: String,
    private val color: Color,
) {
    @Composable
    operator fun invoke() {
        // Horizontal padding uses smallSpacing and vertical padding uses verticalPadding.
        val modifier = Modifier.padding(horizontal = Dimens.smallSpacing, vertical = Dimens.verticalPadding)
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
