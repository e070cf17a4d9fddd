/*
 * Supplies pieces of the invoice list's lazy body: a summary header that reads the count, average
 * and total from state holders, a search field with a loading bar, and a fixed-height footer
 * spacer. Each part reads its state's value during composition, so it recomposes when the list
 * screen updates that state.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.formatCurrency
import app.ui.theme.BaseComponents

// Partes del cuerpo en lista de InvoiceListLazyContent

/** Cabecera con la cantidad, el promedio y el total de las facturas. */
@Composable
fun CategoryList(search: MutableState<String>, invoiceCount: MutableState<Int>, averageAmount: MutableState<Double>, totalAmount: State<Double>) =
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("${invoiceCount.value} facturas", style = MaterialTheme.typography.titleMedium)
        Text("Promedio: ${formatCurrency(averageAmount.value)} · Total: ${formatCurrency(totalAmount.value)}", style = MaterialTheme.typography.bodySmall)
    }

/** Búsqueda de productos; mientras carga se muestra el avance. */
@Composable
fun InvoiceListFilterBar(searchQuery: MutableState<String>, isLoading: State<Boolean>) = Column {
    BaseComponents.UnifiedTextField(
        value = searchQuery.value,
        onValueChange = { searchQuery.value = it },
        placeholder = "Buscar productos...",
        modifier = Modifier.fillMaxWidth(),
    )
    // The bar spans the full width and disappears as soon as the loading flag turns false.
    if (isLoading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
}

// Pie de la lista: deja sitio a la barra fija de abajo
object InvoiceListFooter {
    @JvmField val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}
