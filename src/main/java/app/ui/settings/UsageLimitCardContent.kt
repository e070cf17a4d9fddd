/*
 * Draws the body of a usage-limit card. A header row holds the icon, a bold title and a tinted
 * badge with the description; a progress bar follows, then a footer with the used/limit count and
 * the percentage. One color drives the icon tint, the badge, the bar and the percentage text. The
 * percent is taken as given rather than computed from used and limit, so the bar and percentage
 * follow percent while the count follows used and limit.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
fun ColumnScope.UsageLimitCardContent(
    percent: Int,
    color: Color,
    icon: ImageVector,
    title: String,
    description: String,
    used: Int,
    limit: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = color,
                    modifier = Modifier.size(24.dp)
                )

                Spacer(modifier = Modifier.width(Dimens.spaceSmall))
                Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            // The badge background is the same color at 20% alpha, with the description text in
            // the full color on top of it.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = color.copy(alpha = 0.2f)
            ) {
                Text(text = description, color = color)
            }
        }

        Spacer(modifier = Modifier.height(Dimens.spaceSmall))
        // Progress maps percent to a fraction from 0 to 1: percent 45 gives 0.45 and fills 45% of
        // the width. Clipping the 8dp-tall bar with 4dp corners rounds its ends fully.
        LinearProgressIndicator(
            progress = { percent / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = color,
            trackColor = MaterialTheme.colorScheme.surface
        )
        Spacer(Modifier.height(Dimens.spaceMedium))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The count shows the raw numbers apart from percent. For example, with used 9, limit
            // 20 and percent 45, this row reads "9 / 20" on the left and "45%" on the right.
            Text("$used / $limit", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
            Text("$percent%", color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
