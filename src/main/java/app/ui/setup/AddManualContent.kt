/*
 * Supplies the icon-and-text label for a manual-add button as a composable lambda drawn inside a
 * row.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddManualContent {
    companion object {
        /**
         * Kept in the companion, so every caller shares one lambda; an 8 dp spacer separates the
         * 20 dp icon from the text.
         */
        val label: @Composable RowScope.() -> Unit = {
            Icon(Icons.Filled.PersonAdd, "Agregar manual", Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text("Manual")
        }
    }
}
