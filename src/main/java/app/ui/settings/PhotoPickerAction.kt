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

// Kind 0 opens the gallery, any other asks for the camera permission; the form's last result is cleared first.
class PhotoPickerAction(
    private val viewModel: EditProfileViewModel,
    private val launcher: ManagedActivityResultLauncher<String, *>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.resetForm()
        launcher.launch(if (kind == 0) "image/*" else "android.permission.CAMERA")
    }
}
