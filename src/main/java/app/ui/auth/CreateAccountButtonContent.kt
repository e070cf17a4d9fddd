/*
 * Draws the inside of a create-account call to action. A box fills all the space its parent gives
 * and is painted with a two-color linear gradient. A centered icon and a bold label sit on top,
 * both tinted with the theme's onPrimary color.
 */
package app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens

/**
 * Declared on RowScope, so it can only be called inside a row content lambda, such as a Row or a
 * Material Button's content slot.
 */
@Composable
internal fun RowScope.CreateAccountButtonContent() {
    // fillMaxSize makes the gradient cover the whole area the caller sizes. With no explicit start
    // and end, linearGradient runs diagonally from the top-left corner to the bottom-right corner
    // of that box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFF009FE3), Color(0xFF312783))
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative,
            // so the label text alone carries the meaning.
            Icon(
                imageVector = Icons.Default.PersonAdd,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.onPrimary
            )
            // A fixed 8 dp gap separates icon and label, and the row centers both as one group.
            Spacer(Modifier.width(8.dp))
            Text(
                text = "Crear cuenta gratis",
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
