/*
 * Provides the label for a next-page button: the text, a 4dp gap, then a right chevron. As a
 * RowScope extension it must be called inside a Row, such as a button's content slot.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object NextPageButtonLabel {
    @Composable
    fun RowScope.Content() {
        Text("Siguiente")
        Spacer(modifier = Modifier.width(4.dp))
        // The content description names the icon for screen readers.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = "Página siguiente",
            modifier = Modifier.size(18.dp)
        )
    }
}
