package app.ui.settings

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

// Formulario de edición del perfil: foto, nombre, correo (solo lectura) y teléfono
@Composable
internal fun EditProfileContent(
    paddingValues: PaddingValues,
    uiState: EditProfileUiState,
    viewModel: EditProfileViewModel,
    onBack: () -> Unit,
    context: Context,
    modifier: Modifier
) {
    Column(
        modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") }
            Text("Editar perfil", style = MaterialTheme.typography.titleLarge)
        }
        Box(Modifier.size(96.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary).clickable(onClick = DelegatingAction(0, viewModel))) {
            AsyncImage(uiState.selectedImageUri ?: uiState.user?.profilePhotoUrl, contentDescription = "Foto de perfil",
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            EditProfileCameraIcon()
        }
        OutlinedTextField(uiState.name, ProfileFieldUpdater(viewModel, 5), Modifier.fillMaxWidth(), label = { Text("Nombre") },
            isError = uiState.nameError != null, supportingText = uiState.nameError?.let { { Text(it) } })
        OutlinedTextField(uiState.userEmail, {}, Modifier.fillMaxWidth(), enabled = false, label = { Text("Correo") })
        OutlinedTextField(uiState.phone, ProfileFieldUpdater(viewModel, 6), Modifier.fillMaxWidth(), label = { Text("Teléfono") },
            isError = uiState.phoneError != null, supportingText = uiState.phoneError?.let { { Text(it) } })
        uiState.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = { viewModel.viewModelScope.launch(block = settings.SaveProfileCoroutine(viewModel, context)) },
            enabled = uiState.hasChanges && uiState.user != null,
            modifier = Modifier.fillMaxWidth()
        ) { Text(if (uiState.isLoading && uiState.user != null) "Guardando..." else "Guardar cambios") }
    }
}

@Composable
internal fun ImageSourceDialogTitle() = Text("Foto de perfil")

@Composable
internal fun ImageSourceDialogText() = Text("¿Desde dónde quieres elegir la foto?")
