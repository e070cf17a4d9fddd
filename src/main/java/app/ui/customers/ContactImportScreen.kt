/*
 * Lets the user pick phone contacts to import as customers. On first composition,
 * readContactsPermission gets the context, the view model and a permission launcher; a granted
 * permission loads through importContacts, and a denial leaves through onBack. The view model's
 * uiState drives a lazy list made of a summary, a search field, optional page controls, and then
 * exactly one of loading, error, empty or the contact rows. A selection bar appears while anything
 * is selected. The success dialog resets the view model and then calls onImportComplete.
 */
package app.ui.customers

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.UnifiedCard
import app.ui.theme.Dimens

// Importar contactos del teléfono como clientes: páginas, búsqueda y selección
@Composable
fun ContactImportScreen(onBack: () -> Unit, onImportComplete: () -> Unit, viewModel: ContactImportViewModel = hiltViewModel()) {
    // The State itself is kept, not its value, so the helpers below read .value during their own
    // composition and recompose when the flow emits.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The search text lives only in this screen. The view model sees it only through
    // SearchQueryAction and NameSyncAction.
    val query = remember { mutableStateOf("") }
    // The launcher is registered during composition, so it already exists when the first effect
    // hands it to readContactsPermission.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.importContacts() else onBack()
    }
    // The Unit key makes this effect run once when the screen enters composition; recompositions
    // do not start it again.
    LaunchedEffect(Unit) { readContactsPermission(context, viewModel, permission) }
    // The effect receives the state and query holders, not their current values, so it can see
    // later changes to both.
    LaunchedEffect(Unit, block = NameSyncAction(state, query))

    Column(Modifier.fillMaxSize()) {
        // Weight 1 gives the list all the height the selection bar leaves free, which keeps the
        // bar at the bottom and on screen.
        LazyColumn(Modifier.weight(1f), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { ContactImportItem2(state) }
            item { ContactSearchItem(query, viewModel, state) }
            // Page controls appear only when there are at least two pages.
            if (state.value.totalPages > 1) item { PaginationControls(state, viewModel) }
            when {
                // The order of the branches matters. Loading wins over an error, and the empty
                // message shows only when there is no error.
                state.value.isLoading -> item { LoadingIndicatorItem(state) }
                // The error case uses the two-argument ContactImportItem, which takes the whole
                // state and the view model rather than one contact.
                state.value.error != null -> item { ContactImportItem(state, viewModel) }
                state.value.contacts.isEmpty() -> item { EmptyContactsItem() }
                else -> items(state.value.contacts) { contact -> ContactImportItem(contact, state, viewModel) }
            }
        }
        // The bar exists only while at least one contact is selected. The Surface's tonal
        // elevation sets it apart from the list above.
        if (state.value.selectedContacts.isNotEmpty()) Surface(tonalElevation = 3.dp) { SelectionBar(state, viewModel).Content() }
    }
    // Both ways of closing the dialog call resetUiState first and onImportComplete second.
    if (state.value.showSuccessDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.resetUiState(); onImportComplete() },
            confirmButton = { TextButton(onClick = { viewModel.resetUiState(); onImportComplete() }) { Text("Aceptar") } },
            title = { Text("Importación completada") },
            text = { Text("Se importaron ${state.value.importedCount} contactos como clientes.") }
        )
    }
}

/** Resumen de la lista del teléfono. */
@Composable
internal fun ContactListContent(listState: State<ContactImportUiState>) {
    // Shows the phone's total contact count and the current selection size. For example, 120 and 3
    // read "120 contactos · 3 seleccionados".
    Column(Modifier.padding(Dimens.cardPadding)) {
        Text("📱 Contactos del teléfono", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Text("${listState.value.totalCount} contactos · ${listState.value.selectedContacts.size} seleccionados", style = MaterialTheme.typography.bodyMedium)
    }
}

/** Mensaje de error de la carga con la opción de reintentar. */
@Composable
internal fun ErrorCardContent(importState: State<ContactImportUiState>, callbacks: ContactImportViewModel) {
    Column(Modifier.padding(Dimens.cardPadding)) {
        // orEmpty turns a null error into blank text. The screen only calls this when error is
        // non-null.
        Text(importState.value.error.orEmpty(), color = MaterialTheme.colorScheme.error)
        // Retrying calls importContacts, the same call the screen makes when permission is
        // granted.
        TextButton(onClick = { callbacks.importContacts() }) { Text("Reintentar") }
    }
}

/** Búsqueda por nombre: Buscar en el teclado filtra, la X la borra. */
@Composable
internal fun ContactSearchItem(searchQuery: MutableState<String>, viewModel: ContactImportViewModel, uiState: State<ContactImportUiState>) {
    // The field is disabled while isImporting is true. The clear button appears only while there
    // is text, and both it and the keyboard Search action go through SearchQueryAction, with 0 and
    // 1 as the third argument. The Search action builds that action and calls it right away.
    OutlinedTextField(
        value = searchQuery.value,
        onValueChange = { searchQuery.value = it },
        label = { Text("Buscar contactos...") },
        leadingIcon = { SearchIcon() },
        trailingIcon = { if (searchQuery.value.isNotEmpty()) IconButton(onClick = SearchQueryAction(viewModel, searchQuery, 0)) { ClearIcon() } },
        enabled = !uiState.value.isImporting,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { SearchQueryAction(viewModel, searchQuery, 1)() }),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Pages count from 1. Previous is enabled only past page 1, and Next follows hasNextPage, so a
 * page reads like "Página 2 de 5".
 */
@Composable
internal fun PaginationControls(uiState: State<ContactImportUiState>, viewModel: ContactImportViewModel) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(onClick = viewModel::loadPrevPage, enabled = uiState.value.currentPage > 1) { with(PreviousPageButtonLabel) { Content() } }
        Text("Página ${uiState.value.currentPage} de ${uiState.value.totalPages}")
        OutlinedButton(onClick = viewModel::loadNextPage, enabled = uiState.value.hasNextPage) { with(NextPageButtonLabel) { Content() } }
    }
}

/**
 * The message depends on the page. Page 1 shows "Cargando contactos...", and page 3 shows
 * "Cargando página 3...".
 */
@Composable
internal fun LoadingIndicatorItem(uiState: State<ContactImportUiState>) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(if (uiState.value.currentPage > 1) "Cargando página ${uiState.value.currentPage}..." else "Cargando contactos...")
    }
}

/**
 * Shown only when loading is done, there is no error, and the contact list is empty.
 */
@Composable
internal fun EmptyContactsItem() {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { Text("No se encontraron contactos con teléfono") }
}

/** Fila de un contacto; tocarla lo marca o desmarca para importar. */
@Composable
internal fun ContactImportItem(contact: ContactData, uiState: State<ContactImportUiState>, viewModel: ContactImportViewModel) {
    // Whether a row is checked comes from ContactData equality against selectedContacts. The
    // toggle itself is left to the view model.
    ContactItem(contact, contact in uiState.value.selectedContacts) { viewModel.toggleContactSelection(contact) }
}

@Composable
fun ContactItem(contact: ContactData, isSelected: Boolean, onClick: () -> Unit) {
    // The card and the checkbox both call onClick. The checkbox ignores the new value it reports,
    // so isSelected alone decides whether it is checked.
    UnifiedCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = isSelected, onCheckedChange = { onClick() })
            Column {
                Text(contact.name, fontWeight = FontWeight.Bold)
                // Null phone or email is dropped before joining. With both missing, the line is
                // empty.
                Text(listOfNotNull(contact.phone, contact.email).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
