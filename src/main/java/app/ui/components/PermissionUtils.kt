/*
 * Notification permission flow for Compose screens. The handler returns an action to call later.
 * On API 33 and above, it keeps a launcher for the system request and a flag that shows a
 * rationale dialog, and it turns the launcher's result into onGranted or onDenied.
 */
package app.ui.components

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.categories.UiActionLambda

object PermissionUtils {
    /**
     * Acción que pide el permiso de notificaciones; antes de Android 13, o si ya está concedido,
     * llama a onGranted sin preguntar. Si el usuario ya lo negó, explica antes el motivo
     * (PermissionRationaleDialog), y "Más tarde" cuenta como negado.
     */
    @Composable
    fun rememberNotificationPermissionHandler(onGranted: () -> Unit, onDenied: () -> Unit): () -> Unit {
        val context = LocalContext.current
        // This remembered flag is shared by the returned action and the rationale callbacks, and
        // it decides whether the dialog is composed.
        val showRationale = remember { mutableStateOf(false) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }
        if (showRationale.value) {
            // Both rationale buttons clear the flag first so the dialog goes away; only confirming
            // goes on to the system request.
            ConfirmDialogLambda(
                "Notificaciones",
                "Activa las notificaciones para enterarte de pedidos nuevos, mensajes de clientes, stock bajo y límites de tu plan.",
                Icons.Default.Notifications,
                onConfirm = { showRationale.value = false; launcher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                onDismiss = { showRationale.value = false; onDenied() },
                0
            )()
        }
        return remember(context, launcher) {
            // Below API 33 there is no runtime notification permission, so onGranted itself is
            // returned. The action is rebuilt only when context or launcher changes.
            if (Build.VERSION.SDK_INT < 33) onGranted else UiActionLambda(context, onGranted, launcher, showRationale)
        }
    }
}
