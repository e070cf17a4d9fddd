package app.ui.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Acción que pide el permiso de notificaciones; antes de Android 13, o si ya está concedido,
     * llama a onGranted sin preguntar.
     */
    @Composable
    fun rememberNotificationPermissionHandler(onGranted: () -> Unit, onDenied: () -> Unit): () -> Unit {
        val context = LocalContext.current
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }
        return remember(context, launcher) {
            {
                if (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                ) onGranted() else launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
