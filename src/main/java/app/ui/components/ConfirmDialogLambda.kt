/*
 * Adapts a permission rationale dialog into a no-argument composable function object, so it can be
 * passed wherever a composable lambda is expected.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("ktlint:standard:function-naming")
class ConfirmDialogLambda(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val icon: ImageVector,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation forwards the stored title, message, icon and both callbacks unchanged.
        PermissionRationaleDialog(
            title = title,
            message = message,
            icon = icon,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}
