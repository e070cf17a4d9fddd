package app.ui.categories

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import categories.SimpleCategoryList
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.launch
import java.util.UUID

/** Crea una categoría del usuario actual y cierra el diálogo; el error queda en error. */
fun CustomCategoryViewModel.addCategory(name: String, description: String, icon: String, color: String) {
    viewModelScope.launch {
        try {
            categoryRepository.insertCategory(CustomCategory(id = UUID.randomUUID().toString(), name = name, icon = icon, color = color,
                description = description.ifBlank { null }, userId = currentUser.value?.id.orEmpty()))
            _dialogOpen.value = false
        } catch (e: Exception) { _error.value = e.message }
    }
}

// Gestión de categorías de productos: lista, crear, editar y eliminar
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Composable
fun CategoryManagementScreen(onBack: () -> Unit, viewModel: CustomCategoryViewModel = hiltViewModel()) {
    val categories by viewModel.listObject.collectAsState()
    val dialogOpen by viewModel.dialogOpen.collectAsState()
    val selected by viewModel.selected.collectAsState()
    val error by viewModel.error.collectAsState()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { TextButton(onClick = onBack) { Text("← Volver") } }
        item { Button(onClick = { viewModel._selected.value = null; viewModel._dialogOpen.value = true }, modifier = Modifier.fillMaxWidth()) { Text("Nueva categoría") } }
        error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        if (categories.isEmpty()) item { Text("Aún no tienes categorías") }
        item {
            SimpleCategoryList(categories, { c -> viewModel._selected.value = c; viewModel._dialogOpen.value = true }, { c -> viewModel.deleteCategory(c.id) },
                { c -> viewModel._selected.value = c; viewModel._dialogOpen.value = true }, false, Modifier.fillMaxWidth())
        }
    }
    // Crear o editar: el diálogo de categoría (nombre, icono, color y descripción)
    AddEditCategoryDialog(dialogOpen, selected, { viewModel._dialogOpen.value = false }, { name, icon, color, description ->
        if (selected == null) viewModel.addCategory(name as String, (description as String?).orEmpty(), icon as String, color as String)
        else viewModel.updateCategory(name as String, (description as String?).orEmpty(), icon as String, color as String)
    })
}
