/*
 * Draws the inside of a confirm button: a check icon, a fixed gap, then the label. All three use
 * the theme's onPrimary color, so they stay readable on a primary-colored button.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Dimens

object ApplyScaleButtonContent {
    /**
     * This is a RowScope extension, so it can only be called inside a row scope, such as a
     * button's content lambda.
     */
    @Composable
    fun RowScope.invoke() {
        Icon(
            Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.size(Dimens.buttonIconSize),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(Modifier.width(Dimens.buttonIconSpacing))
        Text(
            text = "Aplicar Escala",
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Medium
        )
    }
}
