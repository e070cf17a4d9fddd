/*
 * Builds the content of a "next page" button: a one-line label, a themed gap, then a forward arrow
 * icon. The label is cut off with an ellipsis instead of wrapping, so the arrow keeps its place in
 * a narrow button.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.Dimens

object NextPageButtonContent {
    /**
     * The RowScope receiver means this must go into a Row-based slot, such as a button's content,
     * which lays its parts out left to right.
     */
    val instance: @Composable RowScope.() -> Unit
        get() = {
            Text("Siguiente", fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(Dimens.iconSpacing))
            Icon(Icons.Default.ArrowForward, contentDescription = "Página siguiente", modifier = Modifier.size(Dimens.iconSize))
        }
}
