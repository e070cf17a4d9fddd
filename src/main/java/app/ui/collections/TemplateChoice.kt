package app.ui.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.CollectionWebTemplate

// Elección de una plantilla web: su tarjeta, resaltada si está elegida (DispatchComposable, variante 1)
@Composable
fun ChoiceScreen(template: CollectionWebTemplate, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier) { TemplateCard(template, selected, onClick) }
}

// Pantalla de la lista de colecciones por sus callbacks (ScreenLambda kind 0): nueva, editar, volver, chat, abrir, pedidos
@Composable
fun ChoiceScreen(onAdd: () -> Unit, onEdit: (Any?) -> Unit, onBack: () -> Unit, onChat: (Any?) -> Unit, onOpen: (Any?) -> Unit, onResponses: (Any?) -> Unit, modifier: Modifier, viewModel: CollectionViewModel3) {
    Box(modifier) { CollectionListScreen(onAdd, onEdit, onBack, onChat, onOpen, onResponses, viewModel) }
}

// Diálogo de una colección (EditDialogRestartLambda): nombre, descripción y productos, con sus acciones
@Composable
fun ChoiceScreen(
    collection: com.elveno.app.domain.model.Collection, selectedIndex: Int, name: String, description: String, productCount: Int,
    onDismiss: () -> Unit, onConfirm: () -> Unit, onDelete: () -> Unit, onSave: () -> Unit, onCancel: () -> Unit,
    onEdit: () -> Unit, onShare: () -> Unit, onSelect: () -> Unit, enabled: Boolean, onChange: (Any?) -> Unit, modifier: Modifier,
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { androidx.compose.material3.TextButton(onClick = onSave, enabled = enabled) { androidx.compose.material3.Text("Guardar") } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onCancel) { androidx.compose.material3.Text("Cancelar") } },
        title = { androidx.compose.material3.Text(name.ifBlank { collection.name }) },
        text = {
            androidx.compose.foundation.layout.Column {
                if (description.isNotBlank()) androidx.compose.material3.Text(description)
                androidx.compose.material3.Text("$productCount productos")
                androidx.compose.foundation.layout.Row {
                    androidx.compose.material3.TextButton(onClick = onEdit) { androidx.compose.material3.Text("Editar") }
                    androidx.compose.material3.TextButton(onClick = onShare) { androidx.compose.material3.Text("Compartir") }
                    androidx.compose.material3.TextButton(onClick = onDelete) { androidx.compose.material3.Text("Eliminar") }
                }
            }
        },
        modifier = modifier
    )
}
