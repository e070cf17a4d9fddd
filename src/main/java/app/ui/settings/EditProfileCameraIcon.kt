package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Icono de cámara centrado que indica el cambio de foto de perfil.
 */
object EditProfileCameraIcon {
    // The icon as the content the Java holders keep
    @JvmField val instance: @Composable () -> Unit = { EditProfileCameraIcon() }

    @Composable
    operator fun invoke() {
        // The box fills its parent so the icon sits at the centre of whatever area holds it, such
        // as the edge of a profile picture.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                Icons.Filled.CameraAlt,
                contentDescription = "Cambiar foto",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
