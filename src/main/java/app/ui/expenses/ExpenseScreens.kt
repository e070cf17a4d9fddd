/*
 * Holds the expense list screen and the expense form screen, and both read the expenses StateFlow
 * of ExpenseViewModel. The list filters that flow by category, sorts it newest first, totals it
 * and shows twenty rows at a time. A confirmation dialog, driven by the toDelete state, appears
 * before any removal. The form looks up one expense by id in the same flow and seeds its fields
 * from it. It hands those field states to SaveExpenseAction, which runs when the save button is
 * pressed. Tapping a list row passes that expense's id on for editing.
 */
package app.ui.expenses

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.fixedBottomBar
import app.ui.components.formatCurrency
import app.ui.screens.ActionButtonContent
import app.ui.screens.CategoryPicker
import app.ui.screens.ExpenseIdSelector
import app.ui.screens.ExpenseRowContent
import app.ui.screens.ExpenseViewModel
import app.ui.screens.SaveExpenseAction
import com.elveno.app.domain.model.Expense
import com.elveno.app.domain.model.ExpenseCategory

// Lista de gastos: filtro por categoría, total del filtro, cargar más de 20 en 20, editar y eliminar
@Composable
fun ExpenseListScreen(
    onAddExpense: () -> Unit,
    onEditExpense: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ExpenseViewModel = hiltViewModel()
) {
    val expenses by viewModel.expenses.collectAsState()
    // Null means no category filter, and the Todas chip sets it back to null.
    var category by remember { mutableStateOf<ExpenseCategory?>(null) }
    // This state is keyed on category, so picking another chip rebuilds the count at 20 rows.
    var shown by remember(category) { mutableStateOf(20) }
    // Holds the expense whose Eliminar button was tapped while the confirmation dialog is open,
    // and is null otherwise.
    var toDelete by remember { mutableStateOf<Expense?>(null) }
    // Recomputed from the full collected list on every recomposition, so added or removed expenses
    // appear without extra state.
    val filtered = expenses.filter { category == null || it.category == category }.sortedByDescending { it.date }
    Box(modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize().padding(bottom = 80.dp), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item { FilterChip(selected = category == null, onClick = { category = null }, label = { Text("Todas") }) }
                    items(ExpenseCategory.values().toList()) { c -> FilterChip(selected = category == c, onClick = { category = c }, label = { Text("${c.icon} ${c.displayName}") }) }
                }
            }
            // The total covers every filtered expense, not only the rows currently shown.
            item { Text("Total: ${formatCurrency(filtered.sumOf { it.amount })}", style = MaterialTheme.typography.titleMedium) }
            if (filtered.isEmpty()) item { Text("No hay gastos registrados", color = MaterialTheme.colorScheme.onSurfaceVariant) }
            // Only the first shown entries are composed as cards, and the rest wait for the
            // load-more button.
            items(filtered.take(shown), key = ExpenseIdSelector.INSTANCE) { e ->
                Card(Modifier.fillMaxWidth().clickable { onEditExpense(e.id) }) {
                    with(ExpenseRowContent(e)) { Content() }
                    // Only opens the confirmation dialog. Nothing is removed until the dialog's
                    // confirm button acts.
                    TextButton(onClick = { toDelete = e }, modifier = Modifier.align(Alignment.End)) { Text("Eliminar") }
                }
            }
            // Appears only while rows remain. With 45 matching expenses, 20 are shown and the
            // label says 25 remaining. After one tap, 40 are shown and 5 remain. The next tap
            // clamps to 45 and the button disappears.
            if (shown < filtered.size) item {
                OutlinedButton(onClick = { shown = minOf(shown + 20, filtered.size) }, modifier = Modifier.fillMaxWidth()) { Text("📊 Cargar más (${filtered.size - shown} restantes)") }
            }
        }
        // The list's 80dp bottom padding keeps its last row clear of this bar, which is overlaid
        // at the bottom of the Box.
        fixedBottomBar(label = "Agregar Gasto", onClick = onAddExpense, modifier = Modifier.align(Alignment.BottomCenter), icon = Icons.Filled.Add)
    }
    // The dialog is composed outside the Box so it covers the whole screen. Dismissing it or
    // pressing Cancelar clears toDelete, which closes it. The confirm content comes from
    // ActionButtonContent, which receives the expense, a callback that clears toDelete, the view
    // model and a state remembered per expense.
    toDelete?.let { e ->
        AlertDialog(
            onDismissRequest = { toDelete = null },
            title = { Text("Eliminar gasto") },
            text = { Text("¿Seguro que deseas eliminar \"${e.description}\"?") },
            confirmButton = { ActionButtonContent(e, { toDelete = null }, viewModel, remember(e) { mutableStateOf(true) }, 0).Content() },
            dismissButton = { TextButton(onClick = { toDelete = null }) { Text("Cancelar") } }
        )
    }
}

// Formulario de gasto: alta (expenseId nulo) o edición del gasto guardado
@Composable
fun ExpenseFormScreen(
    onBack: () -> Unit,
    expenseId: String? = null,
    modifier: Modifier = Modifier,
    viewModel: ExpenseViewModel = hiltViewModel()
) {
    val expenses by viewModel.expenses.collectAsState()
    // Null when expenseId is null or when the flow has not yet delivered a matching expense, and
    // in both cases the form starts blank.
    val expense = expenses.find { it.id == expenseId }
    // Each field is remembered with expense as its key, so when the expense arrives or changes in
    // the flow, the fields are reseeded from it. The amount is shown without decimals in the
    // default locale, so 1234.56 becomes 1235.
    val amount = remember(expense) { mutableStateOf(expense?.amount?.let { "%.0f".format(it) } ?: "") }
    val description = remember(expense) { mutableStateOf(expense?.description ?: "") }
    // A new expense starts in SUPPLIES.
    val category = remember(expense) { mutableStateOf(expense?.category ?: ExpenseCategory.SUPPLIES) }
    val notes = remember(expense) { mutableStateOf(expense?.notes ?: "") }
    val reference = remember(expense) { mutableStateOf(expense?.receiptNumber ?: "") }
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(if (expenseId != null) "Editar gasto" else "Nuevo gasto", style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth(), label = { Text("Descripción") })
        // Only digits and dots are kept, so typing 12,50 leaves 1250. Extra dots are kept too, and
        // they make the value fail to parse.
        OutlinedTextField(amount.value, { amount.value = it.filter { c -> c.isDigit() || c == '.' } }, Modifier.fillMaxWidth(), label = { Text("Monto") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        Text("Categoría", style = MaterialTheme.typography.titleSmall)
        CategoryPicker(category.value, { category.value = it })
        OutlinedTextField(reference.value, { reference.value = it }, Modifier.fillMaxWidth(), label = { Text("N° de boleta o factura") })
        OutlinedTextField(notes.value, { notes.value = it }, Modifier.fillMaxWidth(), label = { Text("Notas") })
        androidx.compose.material3.Button(
            onClick = SaveExpenseAction(expense, viewModel, onBack, amount, description, category, notes, reference),
            enabled = (amount.value.toDoubleOrNull() ?: 0.0) > 0, modifier = Modifier.fillMaxWidth()
        ) { Text(if (expense != null) "Actualizar Gasto" else "Guardar Gasto") }
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Cancelar") }
    }
}

/** Fila de un gasto en una tarjeta; tocarla entrega el gasto a onClick. */
@Composable
fun ExpenseRow(expense: Expense, onClick: (Any) -> Unit) {
    Card(Modifier.fillMaxWidth().clickable { onClick(expense) }) { with(ExpenseRowContent(expense)) { Content() } }
}
