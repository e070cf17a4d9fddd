/*
 * Builds the profile edit screen from EditProfileViewModel state, lays out EditProfileContent in a
 * Scaffold, and overlays an image-source dialog while shouldShowImagePicker is true. The dialog
 * leads to the gallery picker, or to the camera through a permission request, and each result goes
 * back to the view model. When isSaved turns true, onSave is called.
 */
package app.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun EditProfileScreen(
    onBack: () -> Unit, // Accept back navigation
    onSave: () -> Unit, // Accept save navigation
    modifier: Modifier = Modifier,
    viewModel: EditProfileViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A cancelled pick returns null and is ignored.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onGalleryImageSelected(context, it) }
    }
    // Passes the success flag together with the cameraUri that is in state when the result
    // arrives.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        viewModel.onCameraResult(success, uiState.cameraUri)
    }
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The camera opens only after permission is granted; a denial does nothing.
                cameraLauncher.launch(viewModel.createCameraImageUri(context))
            }
        }

    // Navegar cuando se guarda exitosamente
    LaunchedEffect(uiState.isSaved) {
        if (uiState.isSaved) {
            onSave()
        }
    }

    Scaffold { paddingValues ->
        EditProfileContent(
            paddingValues = paddingValues,
            uiState = uiState,
            viewModel = viewModel,
            onBack = onBack,
            context = context,
            modifier = modifier,
        )
    }

    // El diálogo se muestra por encima de todo
    if (uiState.shouldShowImagePicker) {
        AlertDialog(
            onDismissRequest = { viewModel.onBackPressed() },
            confirmButton = { ActionButtonContent(viewModel, galleryLauncher, 0)() },
            dismissButton = { ActionButtonContent(viewModel, cameraPermissionLauncher, 1)() },
            title = { ImageSourceDialogTitle() },
            text = { ImageSourceDialogText() },
        )
    }
}

/**
 * Muestra el diálogo de selección de imagen.
 */
fun resetSaveState(viewModel: EditProfileViewModel) {
    // Writes straight to the view model's backing state and sets shouldShowImagePicker, which
    // makes the image-source dialog above appear.
    viewModel._uiState.value = viewModel._uiState.value.copy(shouldShowImagePicker = true)
}
