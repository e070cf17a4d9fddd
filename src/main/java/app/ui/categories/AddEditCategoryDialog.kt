package app.ui.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.elveno.app.domain.model.CustomCategory

/** Crear o editar una categoría: nombre, icono y color obligatorios, descripción opcional. */
@Composable
fun AddEditCategoryDialog(
    isVisible: Boolean,
    category: CustomCategory?,
    onDismiss: () -> Unit,
    onSave: Function4<Any?, Any?, Any?, Any?, Any?>,
    modifier: Modifier = Modifier
) {
    if (!isVisible) return
    val name = remember { mutableStateOf("") }
    val icon = remember { mutableStateOf("") }
    val color = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    LaunchedEffect(category) { addEditCategoryEffect(category, name, icon, color, description) }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(if (category == null) "Nueva categoría" else "Editar categoría") },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("Nombre") }, singleLine = true)
                OutlinedTextField(description.value, { description.value = it }, label = { Text("Descripción") })
                OutlinedTextField(icon.value, { icon.value = it }, label = { Text("Icono") }, singleLine = true)
                Text("Color")
                ColorSelector(color.value, { color.value = it })
            }
        },
        confirmButton = {
            // description goes as the optional extra of the submit kind
            TextButton(onClick = remember(onSave) { UiActionLambda(onSave, name, icon, color, description as Any, 0) },
                enabled = name.value.isNotBlank()) { SaveButtonLabel(category) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}
