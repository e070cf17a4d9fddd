package ui.setup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.UnifiedCard
import app.ui.setup.Contact

/** Diálogo para elegir contactos del teléfono; con multiSelect en false se elige uno solo. */
@Composable
fun ContactSelectorDialog(
    contacts: List<Contact>,
    multiSelect: Boolean = true,
    heightFraction: Float = 0.6f,
    maxSelected: Int = 3,
    onDismiss: () -> Unit,
    onConfirm: (Set<Contact>) -> Unit,
    title: String = "Seleccionar contactos"
) {
    val selectedContacts = remember { mutableStateOf(emptySet<Contact>()) }
    val query = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ContactSelectorDialogContent(
            multiSelect, contacts, title, if (multiSelect) maxSelected else 1, selectedContacts, heightFraction, 0,
            query, onDismiss, onConfirm
        )()
    }
}

/** Título, búsqueda por nombre, teléfono o email, la lista y los botones. */
@Composable
fun ColumnScope.ContactSelectorContent(
    multiSelect: Boolean,
    contacts: List<Contact>,
    title: String,
    maxSelected: Int,
    selectedContacts: MutableState<Set<Contact>>,
    heightFraction: Float,
    query: MutableState<String>,
    onDismiss: () -> Unit,
    onConfirm: (Set<Contact>) -> Unit
) {
    val q = query.value.trim()
    val filtered = if (q.isEmpty()) contacts else contacts.filter {
        it.name.contains(q, true) || it.phone?.contains(q) == true || it.email?.contains(q, true) == true
    }
    Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        placeholder = { Text("Buscar contacto") },
        leadingIcon = SearchIconSingleton.instance,
        singleLine = true
    )
    if (multiSelect) {
        Text(
            "${selectedContacts.value.size} de $maxSelected seleccionados",
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    // La lista ocupa como máximo esa fracción de la pantalla
    val maxHeight = (LocalConfiguration.current.screenHeightDp * heightFraction).dp
    LazyColumn(Modifier.weight(1f, fill = false).heightIn(max = maxHeight).padding(horizontal = 8.dp)) {
        items(filtered.size, contentType = NullKeyLambda, itemContent = { LazyContactItems(maxSelected, selectedContacts, filtered)(this, it) })
    }
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
        TextButton(onDismiss) { Text("Cancelar") }
        Button({ onConfirm(selectedContacts.value) }, enabled = selectedContacts.value.isNotEmpty()) {
            Text("Agregar (${selectedContacts.value.size})")
        }
    }
}

/** Fila de un contacto; deshabilitada no se puede marcar. */
@Composable
fun ContactItem(contact: Contact, selected: Boolean, onCheck: () -> Unit, enabled: Boolean) {
    UnifiedCard(Modifier.fillMaxWidth().padding(vertical = 4.dp), onClick = onCheck, enabled = enabled) {
        ContactItemContent(selected, enabled, onCheck, contact)(this)
    }
}
