/*
 * Provides the label for a previous-page button: a left chevron, a 4dp gap, then the text,
 * mirroring the next-page label. As a RowScope extension it must be called inside a Row, such as a
 * button's content.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PreviousPageButtonLabel {
    @Composable
    fun RowScope.Content() {
        // The icon leads here so the chevron points toward the side the page moves.
        Icon(
            imageVector = Icons.Default.ChevronLeft,
            contentDescription = "Página anterior",
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text("Anterior")
    }
}
