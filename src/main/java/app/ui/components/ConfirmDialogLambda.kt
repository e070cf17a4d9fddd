package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Wraps a confirm-dialog call as a two-argument composable body so it can be re-invoked with the
 * captured title, message, icon and callbacks.
 */
@Suppress("ktlint:standard:function-naming")
class ConfirmDialogLambda(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val icon: ImageVector,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        PermissionRationaleDialog(
            title = title,
            message = message,
            icon = icon,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            composer = composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
