/*
 * Permission explanation dialog with fixed "Permitir" and "Más tarde" buttons around an icon,
 * title and message supplied by the caller.
 */
package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Shows an alert dialog; dismissing it and the later button both call onDismiss, the allow
 * button calls onConfirm. (Source form of PermissionRationaleDialogKt.java.)
 */
@Composable
fun PermissionRationaleDialog(
    title: String,
    message: String,
    icon: ImageVector,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Neither button hides the dialog by itself. It stays on screen until the caller stops
    // composing it, so both callbacks have to change the caller's state.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Permitir") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Más tarde") } },
        icon = { Icon(icon, contentDescription = null) },
        title = { Text(title) },
        text = { Text(message) }
    )
}
