package app.ui.invoices

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.GlobalToast
import app.ui.components.MessageViewModel
import app.ui.components.UnifiedCard
import app.ui.components.UnifiedField
import app.ui.components.formatCurrency
import app.ui.customers.CustomerViewModel
import app.ui.sales.SalesViewModel
import app.ui.theme.UnifiedButton
import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.flow.first

/** Totales de la factura con IVA 19 %: desglosado del precio si lo incluye, sumado si es neto. */
internal fun invoiceTotals(items: List<InvoiceItem>, taxIncluded: Boolean): Triple<Double, Double, Double> {
    val sum = items.sumOf { it.total }
    val subtotal = if (taxIncluded) sum / 1.19 else sum
    val total = if (taxIncluded) sum else sum * 1.19
    return Triple(subtotal, total - subtotal, total)
}

private fun Product.toInvoiceItem(quantity: Int = 1) = InvoiceItem(name, name, salePrice, quantity, productId = id, sku = sku)

/**
 * Nueva factura (ruta "invoices/create?{saleId}"): cliente (elegido o creado aquí), productos, IVA,
 * plantilla y notas. Con [saleId] parte del cliente y los productos de esa venta.
 */
@Composable
fun SaleFormScreen(
    onBack: () -> Unit,
    onInvoiceSaved: (String) -> Unit,
    customerId: String? = null,
    saleId: String? = null,
    modifier: Modifier = Modifier,
    viewModel: SalesViewModel = hiltViewModel(),
    invoiceViewModel: InvoiceViewModel = hiltViewModel(),
    customerViewModel: CustomerViewModel = hiltViewModel(),
    messageViewModel: MessageViewModel = hiltViewModel()
) {
    val settings by InvoiceSettingsStore.settings.collectAsState()
    val products = viewModel.products.collectAsState()
    val customers by customerViewModel.customers.collectAsState()
    val customerName = remember { mutableStateOf("") }
    val pickedId = remember { mutableStateOf(customerId) }
    val email = remember { mutableStateOf("") }
    val showPicker = remember { mutableStateOf(false) }
    val showCreate = remember { mutableStateOf(false) }
    val notes = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val taxIncluded = remember { mutableStateOf(settings.productPriceIncludesTaxForInvoice) }
    val template = remember { mutableStateOf(settings.defaultTemplate) }
    val items = remember { mutableStateListOf<MutableState<InvoiceItem>>() }
    val scope = rememberCoroutineScope()

    LaunchedEffect(customerId, customers) {
        customers.find { it.id == customerId }?.let { customerName.value = it.name; email.value = it.email.orEmpty() }
    }
    LaunchedEffect(saleId) {
        val sale = saleId?.let { id -> viewModel.sales.first { it.isNotEmpty() }.find { it.id == id } } ?: return@LaunchedEffect
        customerName.value = sale.customerName.orEmpty(); pickedId.value = sale.customerId
        val all = viewModel.products.first { it.isNotEmpty() }
        items.clear()
        sale.items.forEach { si ->
            items += mutableStateOf(all.find { it.id == si.productId }?.toInvoiceItem(si.quantity)
                ?: InvoiceItem(si.productName, si.productName, si.unitPrice, si.quantity, productId = si.productId))
        }
    }

    val lines = items.map { it.value }.filter { it.productName.isNotBlank() }
    val (subtotal, tax, total) = invoiceTotals(lines, taxIncluded.value)
    val q = query.value.trim().lowercase()
    val matches = if (q.isEmpty()) emptyList() else products.value.filter { it.name.lowercase().contains(q) || it.sku.lowercase().contains(q) }

    Box(modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { Row { TextButton(onClick = onBack) { Text("← Volver") }; Text("🧾 Nueva Factura", Modifier.padding(top = 12.dp)) } }
            item { ClientSectionContent(showPicker, customerName, email, showCreate) }
            item { UnifiedCard(Modifier.fillMaxWidth()) { InvoiceProductsCard(query, products) } }
            items(matches, key = { "p" + it.id }) { p ->
                Row(Modifier.fillMaxWidth().clickable { items += mutableStateOf(p.toInvoiceItem()); query.value = "" }.padding(8.dp)) {
                    Text(p.name, Modifier.weight(1f)); Text(p.salePrice.formatCurrency()); Text("  + Agregar")
                }
            }
            items(items.size) { i -> InvoiceFormItem(items[i]) }
            item { TextButton(onClick = { items += mutableStateOf(InvoiceItem()) }) { Text("+ Ítem libre") } }
            item { UnifiedCard(Modifier.fillMaxWidth()) { PricingModeCardsContent(taxIncluded) } }
            item { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { TemplatePicker(template) } }
            item { UnifiedCard(Modifier.fillMaxWidth()) { with(NotesSection(notes)) { Content() } } }
            item { SummaryCardItem(subtotal, tax, total) }
            item {
                UnifiedButton("💾 Guardar Factura", SaveInvoiceAction(lines, subtotal, tax, total, template.value, taxIncluded.value, scope,
                    customerName, pickedId.value, notes, products, viewModel.invoiceRepository, invoiceViewModel, messageViewModel) { onInvoiceSaved(it.id) },
                    Modifier.fillMaxWidth(), enabled = lines.isNotEmpty())
            }
        }
        GlobalToast(Modifier.align(Alignment.TopCenter), messageViewModel)
    }

    if (showPicker.value) AlertDialog(
        onDismissRequest = { showPicker.value = false },
        confirmButton = { TextButton(onClick = { showPicker.value = false }) { Text("Cerrar") } },
        title = { Text("Seleccionar cliente") },
        text = {
            LazyColumn { items(customers, key = { it.id }) { c ->
                Text(c.name, Modifier.fillMaxWidth().clickable { customerName.value = c.name; pickedId.value = c.id; email.value = c.email.orEmpty(); showPicker.value = false }.padding(12.dp))
            } }
        }
    )
    if (showCreate.value) {
        val newName = remember { mutableStateOf("") }
        val newPhone = remember { mutableStateOf("") }
        val newEmail = remember { mutableStateOf("") }
        val creating = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { showCreate.value = false },
            confirmButton = {
                Button(onClick = CreateCustomerAction(customerViewModel, { c ->
                    customerName.value = c.name; pickedId.value = c.id; email.value = c.email.orEmpty(); creating.value = false; showCreate.value = false
                }, newName, creating, newPhone, newEmail)) { CreateCustomerButtonContent(creating) }
            },
            dismissButton = { TextButton(onClick = { showCreate.value = false }) { Text("Cancelar") } },
            title = { Text("Nuevo cliente") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    UnifiedField(newName.value, { newName.value = it }, "Nombre")
                    UnifiedField(newPhone.value, { newPhone.value = it }, "Teléfono")
                    UnifiedField(newEmail.value, { newEmail.value = it }, "Correo")
                }
            }
        )
    }
}
