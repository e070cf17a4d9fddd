/*
 * Draws a small row with an icon and the response status's display name, both in the same
 * caller-given tint. The caller supplies the icon and the color, so this class picks neither by
 * status. It only reads response.status.displayName.
 */
package app.ui.collections

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.elveno.app.domain.model.CollectionResponse

internal class ResponseRowContent(
    private val tint: Color,
    private val icon: ImageVector,
    private val response: CollectionResponse
) {
    @Composable
    operator fun invoke() {
        // Spacing of 6 dp sits between icon and label, inside 10 dp horizontal and 6 dp vertical
        // padding.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 6.dp,
            ),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically,
        ) {
            // Fixed at 16 dp so it lines up with the labelMedium text beside it. With no
            // description, only the label is read out.
            androidx.compose.material3.Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = tint,
            )

            // Uses the same tint as the icon, so the two read as one colored badge.
            androidx.compose.material3.Text(
                text = response.status.displayName,
                color = tint,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Medium,
                style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
            )
        }
    }
}
