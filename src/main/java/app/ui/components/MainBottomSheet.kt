/*
 * Two navigation overlays: a bottom sheet holding the section menu, and an account dialog that
 * shows the signed-in user and leads to the profile or to signing out. Both compose nothing while
 * isVisible is false.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.profile.ProfileViewModel

/** Menú de secciones en una hoja inferior; elegir una entrada llama a onNavigate con su ruta. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainBottomSheet(isVisible: Boolean, onDismiss: () -> Unit, onNavigate: (String) -> Unit, currentRoute: String?) {
    if (isVisible) {
        // A null route falls back to "dashboard" before the sheet content is built.
        ModalBottomSheet(onDismissRequest = onDismiss, content = SidebarContent(onDismiss, currentRoute ?: "dashboard", onNavigate))
    }
}

/** Cuenta con sesión: nombre y correo, con accesos al perfil y al cierre de sesión. */
@Composable
fun AccountDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onProfileClick: () -> Unit,
    onLogoutClick: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    if (!isVisible) return
    // The flow is collected only while the dialog is visible, because the early return above skips
    // it otherwise.
    val user by viewModel.currentUser.collectAsState()
    // Each button closes the dialog through onDismiss before it runs its own action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Mi cuenta") },
        text = {
            Column {
                // With no user, the dialog shows "Sin sesión" and no email line.
                Text(user?.getDisplayName() ?: "Sin sesión", fontWeight = FontWeight.Bold)
                user?.let { Text(it.email) }
            }
        },
        confirmButton = { TextButton(onClick = { onDismiss(); onProfileClick() }) { Text("Ver perfil") } },
        dismissButton = { TextButton(onClick = { onDismiss(); onLogoutClick() }) { Text("Cerrar sesión") } }
    )
}
