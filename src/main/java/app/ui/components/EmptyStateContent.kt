/*
 * Draws a centred empty-state block inside a caller's ColumnScope: a circular gradient badge
 * holding the emoji, a bold title, a muted message, and an optional full-width action button. The
 * texts and handler are fixed when the object is built and drawn each time it is invoked as a
 * composable. Nothing is remembered between calls, so every recomposition redraws from the same
 * constructor values.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton

/**
 * actionLabel and onAction are both nullable, and leaving out either one hides the button. emoji
 * is shown as text, so any string fits in the badge.
 */
private class EmptyStateContent(
    private val title: String,
    private val message: String,
    private val actionLabel: String?,
    private val onAction: (() -> Unit)?,
    private val emoji: String,
) {
    /**
     * The caller passes its ColumnScope in explicitly, so this composable is called like a
     * function on the object.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // spacedBy puts spacingMedium between every child, the Spacers below included. The
            // Spacers therefore add to that gap rather than replace it.
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 60dp badge has a radial gradient from gradientStart at the centre to
                // gradientEnd at the edge. CircleShape clips the background to a circle.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    AppColors.gradientStart,
                                    AppColors.gradientEnd
                                )
                            ),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // contentAlignment centres the emoji in the badge. Its size comes from
                    // headlineMedium, so a large font scale can make it overflow the fixed 60dp.
                    Text(
                        text = emoji,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
                // The gap from badge to title is spacingMedium + spacingLarge + spacingMedium. For
                // example, with 16dp and 24dp that comes to 56dp.
                Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // onSurfaceVariant gives the message less weight than the title, which uses
                // onSurface.
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
                // The action button is only shown when both a label and a handler are given
                if (actionLabel != null && onAction != null) {
                    // The button gets the same extra spacingLarge gap as the title.
                    Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                    // Both values are private vals, so the null check above smart-casts them to
                    // non-null here. The icon is always Add, whatever the label says.
                    UnifiedButton(
                        text = actionLabel,
                        onClick = onAction,
                        modifier = Modifier.fillMaxWidth(),
                        icon = Icons.Filled.Add
                    )
                }
            }
        }
    }
}
