/*
 * Draws a card in two stacked sections: a full-width header band filled with a horizontal
 * gradient, and a padded body area below it. The header row holds a left group (optional icon, a
 * one-line title and an optional dimmed subtitle) and a trailing slot that callers fill through
 * trailingContent. The caller supplies the body the same way, through bodyContent. Because it is
 * an extension on ColumnScope, it can only be called from inside a parent column.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppColors
import app.ui.theme.Dimens

@Composable
fun ColumnScope.GradientHeaderCardContent(
    bodyContent: @Composable (ColumnScope.() -> Unit),
    trailingContent: @Composable (RowScope.() -> Unit),
    icon: ImageVector?,
    title: String,
    subtitle: String?,
) {
    Column(
        modifier = androidx.compose.ui.Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is applied before the padding, so the gradient covers the whole band and
        // the padding only insets the content.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            AppColors.gradientStart,
                            AppColors.gradientEnd,
                        ),
                    ),
                )
                .padding(Dimens.padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // SpaceBetween keeps the trailing group against the right edge however wide the left
            // group ends up.
            Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight(1f), this group is measured after the trailing row and gets only the
                // width left over. A long title is then ellipsized instead of pushing the trailing
                // content off the card.
                Row(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When icon is null, nothing is emitted, so spacedBy adds no gap and the title
                    // starts at the left edge.
                    if (icon != null) {
                        // A null contentDescription marks the icon as decorative, so accessibility
                        // services skip it and the title text carries the meaning.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier.size(Dimens.iconSize),
                            tint = AppColors.contentColor,
                        )
                    }
                    Column(
                        modifier = androidx.compose.ui.Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // maxLines = 1 with Ellipsis keeps the title to one line, so the header
                        // height does not grow with the title length.
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleLarge,
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        if (subtitle != null) {
                            // Alpha 0.8 dims the subtitle relative to the title, though both use
                            // the same contentColor.
                            Text(
                                text = subtitle,
                                style = MaterialTheme.typography.bodyMedium,
                                color = AppColors.contentColor.copy(alpha = 0.8f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
                // This row sizes to its content and aligns its items to the top, unlike the
                // vertically centered left group.
                Row(
                    modifier = androidx.compose.ui.Modifier,
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    trailingContent()
                }
            }
        }
        // The body sits outside the gradient Box, so it gets its own padding and no background
        // from this function.
        Column(
            modifier = androidx.compose.ui.Modifier.padding(Dimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bodyContent()
        }
    }
}
