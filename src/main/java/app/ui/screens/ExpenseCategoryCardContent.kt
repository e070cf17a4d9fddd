/*
 * Draws the inside of a category tile: a rounded tinted backdrop, a round badge holding the
 * category's icon text, and the category name underneath. One Boolean switches every accent
 * together. When it is set, the backdrop, badge, shadow and label all take the given color at
 * different opacities; when it is clear, they fall back to the theme's neutral surface colors.
 * Content is declared on ColumnScope, so it can only be called from inside a Column.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.ExpenseCategory

/**
 * handler acts as the highlighted flag, candidate is the accent color, and isSelected is the
 * category whose icon and name are shown.
 */
class ExpenseCategoryCardContent(
    private val handler: Boolean,
    private val candidate: Color,
    private val isSelected: ExpenseCategory,
) {
    @Composable
    fun ColumnScope.Content() {
        // Fills the space the enclosing container gives it. The unhighlighted case adds no
        // background, so the parent's own surface shows through.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(
                        if (handler) {
                            // The gradient runs top to bottom from 8% to 3% of the accent and ends
                            // on the plain surface color, so the tint sits only near the top of
                            // the tile.
                            Modifier.background(
                                brush =
                                    Brush.verticalGradient(
                                        colors =
                                            listOf(
                                                candidate.copy(alpha = 0.08f),
                                                candidate.copy(alpha = 0.03f),
                                                MaterialTheme.colorScheme.surface
                                            )
                                    ),
                                shape = RoundedCornerShape(12.dp)
                            )
                        } else Modifier,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding of 10dp and gaps of 6dp keep the badge and label stacked and centered across
            // the tile's width.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 20dp corner on a 40dp square equals half the side, so the badge is drawn as a
                // circle.
                Box(
                    modifier =
                        Modifier
                            .size(40.dp)
                            .background(
                                brush =
                                    if (handler) {
                                        // Highlighted: a radial fade from 25% to 10% of the
                                        // accent, centered in the badge.
                                        Brush.radialGradient(
                                            colors =
                                                listOf(
                                                    candidate.copy(alpha = 0.25f),
                                                    candidate.copy(alpha = 0.1f)
                                                )
                                        )
                                    } else {
                                        // Unhighlighted: a neutral linear fade of surfaceVariant
                                        // from 60% to 40% opacity.
                                        Brush.linearGradient(
                                            colors =
                                                listOf(
                                                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
                                                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                                                )
                                        )
                                    },
                                shape = RoundedCornerShape(20.dp)
                            )
                            .then(
                                if (handler) {
                                    // Only the highlighted badge gets a 2dp shadow, with its spot
                                    // color tinted by the accent at 40%.
                                    Modifier.shadow(
                                        elevation = 2.dp,
                                        shape = RoundedCornerShape(20.dp),
                                        spotColor = candidate.copy(alpha = 0.4f)
                                    )
                                } else Modifier,
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon field is shown as characters in the title style rather than as an
                    // image.
                    Text(
                        text = isSelected.icon,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // The name may wrap to two lines before it is cut with an ellipsis. Highlighted
                // tiles show it in semibold at 90% of the accent.
                Text(
                    text = isSelected.displayName,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (handler) candidate.copy(alpha = 0.9f) else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (handler) FontWeight.SemiBold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
