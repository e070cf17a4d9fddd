package app.ui.usage

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.settings.UsageLimitsScreen
import app.ui.settings.UsageLimitsViewModel

/** Los límites del plan (la lista de UsageLimitsScreen) en un diálogo; Aceptar llama a onConfirm. */
@Composable
fun UsageLimitsDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, viewModel: UsageLimitsViewModel) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onConfirm) { Text("Aceptar") } },
    title = { Text("Límites de uso") },
    text = { UsageLimitsScreen(onDismiss, viewModel = viewModel) }
)
