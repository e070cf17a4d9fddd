package app.ui.inventory

import android.Manifest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import androidx.activity.compose.ManagedActivityResultLauncher

// Clase helper para lanzar permisos y selectores de imágenes
internal class PermissionRequestAction(
    private val launcher: ManagedActivityResultLauncher<Any, *>,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // The launcher takes a different input for each type. Type 0 passes a MIME-type array,
            // types 1 and 2 pass a single permission string, and any other type passes a
            // PickVisualMediaRequest.
            0 -> launcher.launch(arrayOf("image/*")) // Para ImagePicker
            1 -> launcher.launch(Manifest.permission.READ_CONTACTS) // Para contactos
            2 -> launcher.launch(Manifest.permission.CAMERA) // Para cámara
            else ->
                // Selector de medios del sistema, solo imágenes
                launcher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                )
        }
    }
}
