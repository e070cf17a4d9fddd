/*
 * Lays out a full-width bottom bar row with a required primary button and, only when secondaryText
 * is non-null, an outlined secondary button before it. With both buttons they split the width
 * equally with a 12 dp gap; with only the primary button it fills the row.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.BaseComponents

internal class FixedBottomBarContent(
    private val secondaryText: String?,
    private val primaryText: String,
    private val primaryOnClick: () -> Unit,
    private val primaryIcon: ImageVector,
    private val primaryEnabled: Boolean,
    private val secondaryOnClick: (() -> Unit)?,
    private val secondaryIcon: ImageVector
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = if (secondaryText != null) {
                Arrangement.spacedBy(12.dp)
            } else {
                Arrangement.Center
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null secondaryText alone hides the button, and secondaryIcon and secondaryOnClick
            // are then ignored.
            secondaryText?.let {
                // Without a click handler the secondary button is still shown and does nothing
                BaseComponents.UnifiedOutlinedButton(
                    text = it,
                    onClick = secondaryOnClick ?: {},
                    modifier = Modifier.weight(1f),
                    icon = secondaryIcon
                )
            }

            BaseComponents.UnifiedButton(
                text = primaryText,
                onClick = primaryOnClick,
                modifier = if (secondaryText != null) Modifier.weight(1f) else Modifier.fillMaxWidth(),
                icon = primaryIcon,
                enabled = primaryEnabled
            )
        }
    }
}
