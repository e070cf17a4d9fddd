/*
 * Shows the photo-source dialog while state.isVisible is true. Gallery is offered as the confirm
 * button and Camera as the dismiss button, and a tap outside the dialog calls state.dismiss.
 */
package app.ui.composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.settings.ImageSourceDialogText
import app.ui.settings.ImageSourceDialogTitle
import app.ui.settings.PhotoSourceDialogState

/** Diálogo del origen de la foto (galería o cámara), visible mientras el estado lo pide; fuera de él, lo cierra. */
@Composable
fun ActionDialog(onGallery: () -> Unit, onCamera: () -> Unit, state: PhotoSourceDialogState) {
    // Neither button calls dismiss here, so the dialog stays open until onGallery, onCamera or
    // other code hides it through the state.
    if (state.isVisible) AlertDialog(
        onDismissRequest = state::dismiss,
        confirmButton = { TextButton(onGallery) { Text("Galería") } },
        dismissButton = { TextButton(onCamera) { Text("Cámara") } },
        title = { ImageSourceDialogTitle() },
        text = { ImageSourceDialogText() }
    )
}
