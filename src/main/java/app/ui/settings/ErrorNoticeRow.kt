/*
 * Draws one full-width row with an error icon followed by a message. Both are tinted with the
 * theme's onErrorContainer color, the Material 3 role for content placed on an error container.
 * The padding comes from the shared Dimens values, so this row lines up with other settings
 * content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * The ColumnScope receiver means it can only be called inside Column content, although the body
 * uses no scope-specific modifiers.
 */
@Composable
fun ColumnScope.ErrorNoticeRow(message: String) {
    // Vertical centering keeps the icon level with the middle of the text when the message wraps
    // onto several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers announce only
        // the message text.
        Icon(
            Icons.Filled.Error,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onErrorContainer
        )
        // Fixed 8 dp gap between icon and text.
        Spacer(Modifier.width(8.dp))
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
