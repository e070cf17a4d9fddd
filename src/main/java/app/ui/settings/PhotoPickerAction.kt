package app.ui.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// Si el diálogo para elegir el origen de la foto está abierto
class PhotoSourceDialogState {
    var isVisible by mutableStateOf(false)
    fun dismiss() { isVisible = false }
}

// Closes the photo source dialog, then opens the image picker.
internal fun pickFromGalleryAction(
    dialogState: PhotoSourceDialogState,
    launcher: ManagedActivityResultLauncher<Array<String>, *>
): () -> Unit = {
    dialogState.dismiss()
    launcher.launch(arrayOf("image/*"))
}

// Closes the photo source dialog, then asks for the camera permission.
internal fun requestCameraAction(
    dialogState: PhotoSourceDialogState,
    launcher: ManagedActivityResultLauncher<String, *>
): () -> Unit = {
    dialogState.dismiss()
    launcher.launch("android.permission.CAMERA")
}
