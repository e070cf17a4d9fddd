/*
 * Displays a status message as a row with an icon and tint chosen by searching the text for
 * markers. The row reads a Compose State, so it redraws whenever the message changes. Success
 * markers are tested before error markers, and a message with neither gets the Info icon with the
 * success color.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.Dimens

class StatusIconRow(private val status: State<String>) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading the value during composition subscribes this call to the State, so a new message
        // recomposes the row.
        val statusValue = status.value
        val icon = when {
            // A message holding both ✅ and "Error" matches here first and shows CheckCircle.
            statusValue.contains("✅") || statusValue.contains("🎉") -> Icons.Filled.CheckCircle
            // The "Error" match is case-sensitive, so a lowercase "error" falls through to Info.
            statusValue.contains("❌") || statusValue.contains("Error") -> Icons.Filled.Error
            else -> Icons.Filled.Info
        }
        // The same tests repeat so the color follows the icon's branch.
        val color = when {
            statusValue.contains("✅") || statusValue.contains("🎉") -> AppColors.success
            statusValue.contains("❌") || statusValue.contains("Error") -> MaterialTheme.colorScheme.error
            else -> AppColors.success
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.rowPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.iconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = color
            )
            // weight(1f) gives the text the width left after the icon, so long messages wrap
            // instead of pushing the icon out.
            Text(
                text = statusValue,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
