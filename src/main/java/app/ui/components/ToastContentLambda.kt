/*
 * Draws the body of a toast as one row inside a Column: an icon for the message type, the message
 * text and a close button. The instance holds the type, the text, a dismiss callback and a
 * MutableState<Boolean> visibility flag. The flag is not read while drawing; it is only handed to
 * ResetAndInvokeAction, which the close button runs on click.
 */
package app.ui.components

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
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ToastContentLambda(
    val type: MessageType,
    val message: String,
    val onDismiss: () -> Unit,
    val visible: MutableState<Boolean>
) {
    /**
     * As a ColumnScope extension it must be called inside a Column's content, and the Row it emits
     * becomes one child of that column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Full width, then 16dp padding on every side inside that width; children are spaced 12dp
        // apart and centred vertically in the row.
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
        val iconVector: ImageVector
        // One 24dp size is shared by the type icon and the close button, so both take the same
        // square.
        val iconSize = 24.dp
        // The icon follows the message type's ordinal
        when (type.ordinal) {
            0 -> iconVector = Icons.Filled.CheckCircle
            1 -> iconVector = Icons.Filled.Error
            2 -> iconVector = Icons.Filled.Warning
            // Ordinal 3 is the last mapped case; any MessageType constant with a higher ordinal
            // reaches the throw below.
            3 -> iconVector = Icons.Filled.Info
            else -> throw NoWhenBranchMatchedException()
        }
        // contentDescription is null, so accessibility services skip the icon and are left with
        // the message text.
        Icon(iconVector, null, Modifier.size(iconSize), tint = MaterialTheme.colorScheme.onPrimary)
        Text(
            message,
            Modifier.weight(1f, fill = false),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Keyed on onDismiss only, so one action object survives recompositions and is rebuilt
        // just for a new onDismiss; a new visible state alone does not rebuild it.
        val dismiss = remember(onDismiss) { ResetAndInvokeAction(onDismiss, visible, 1) }
        // The shared 16dp close icon sits inside this 24dp button.
        IconButton(dismiss, Modifier.size(iconSize), content = CloseIconLambda3.INSTANCE)
        }
    }
}
