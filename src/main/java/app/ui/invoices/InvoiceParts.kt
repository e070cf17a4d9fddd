/*
 * Gathers the building blocks of the invoice list and detail screens: list rows that resolve a
 * customer name, the card and options-dialog texts, the detail body, the template and price-mode
 * pickers, and thin wrappers over PDF generation and sharing. A share request travels through
 * state. The floating button writes "share" into a pending-action holder, and the detail content
 * watches that holder, runs the share and clears it. The detail content keeps the PDF Uri in state
 * remembered per invoice and hands it to both the share action and the view-PDF button. The
 * pickers only write to the MutableState they receive, and saving the choice is left to the
 * caller.
 */
package app.ui.invoices

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.UnifiedCard
import app.ui.components.formatCurrency
import app.ui.customers.CustomerViewModel
import app.ui.theme.UnifiedButton
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.coroutines.CoroutineScope

// The share action and the summary card name the business data and the PDF writer so
typealias InvoicePdfRenderer = BusinessInfo

/**
 * Forwards to InvoicePdfGenerator, which returns a FileProvider Uri, or null when generation
 * fails.
 */
suspend fun generateInvoicePdf(context: Context, invoice: Invoice, info: BusinessInfo, template: InvoiceTemplateType, customerName: String?) =
    InvoicePdfGenerator.generatePdf(context, invoice, info, template, customerName)

/**
 * Passes the detail screen's Uri holder, together with the invoice data, to shareInvoicePdf.
 */
suspend fun InvoiceShareAction(context: Context, snackbarHost: SnackbarHostState, uriState: MutableState<Uri?>, invoice: Invoice, businessInfo: BusinessInfo, customerName: String) =
    shareInvoicePdf(context, snackbarHost, uriState, invoice, businessInfo, customerName)

/** Fila de la lista: la factura con el nombre de su cliente; el borrado va al view model. */
@Composable
internal fun InvoiceListItem(invoice: Invoice, onInvoiceClick: (Invoice) -> Unit, viewModel: InvoiceListViewModel) {
    // hiltViewModel with the default key returns the instance scoped to the current
    // ViewModelStoreOwner, so the rows share one customer view model instead of each creating its
    // own.
    val customerViewModel: CustomerViewModel = hiltViewModel()
    val customers by customerViewModel.customers.collectAsState()
    // Recomputed only when the invoice or the customer list changes. The name then falls back to
    // the one stored on the invoice and finally to a placeholder, so a customer missing from the
    // list still shows the stored name.
    val customerName = remember(invoice, customers) { customers.find { it.id == invoice.customerId }?.name }
    InvoiceCard(invoice, customerName ?: invoice.customerName ?: "Sin cliente", onInvoiceClick, { viewModel.deleteInvoice(it) })
}

/**
 * The receiver limits this row to column content. weight(1f) gives the number, subtitle and date
 * column all the width left after the icon, the total and the menu button.
 */
@Composable
fun ColumnScope.InvoiceCardContent(templateIcon: String, invoice: Invoice, subtitle: String, setShowDialog: (Boolean) -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(templateIcon, style = MaterialTheme.typography.titleLarge)
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(invoice.number, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
            Text("${invoice.date.date}", style = MaterialTheme.typography.bodySmall)
        }
        Text(invoice.total.formatCurrency(), fontWeight = FontWeight.Bold)
        // The button only raises the caller's dialog flag. Whoever owns that flag shows the
        // dialog, whose title and text come from the two functions below.
        IconButton(onClick = { setShowDialog(true) }, content = MoreOptionsIconLambda)
    }

@Composable
fun InvoiceCardDialogTitle() = Text("Opciones de factura")

@Composable
fun InvoiceCardDialogText() = Text("¿Qué deseas hacer con esta factura?")

/** Botón flotante del detalle: pide compartir el PDF; lo hace el contenido, que guarda el PDF generado. */
@Composable
fun ActionButtonContent(invoice: Invoice?, scope: CoroutineScope, ctx: Context, info: BusinessInfo, customerName: String?, pendingAction: MutableState<String?>, snackbarHostState: SnackbarHostState) {
    // Nothing is drawn while the invoice is null. A tap only sets the request, and the work
    // happens in InvoiceDetailContent's effect.
    if (invoice != null) FloatingActionButton(onClick = { pendingAction.value = "share" }) { Icon(Icons.Filled.Share, "Compartir factura") }
}

@Composable
fun InvoiceDetailContent(invoice: Invoice?, scope: CoroutineScope, ctx: Context, info: BusinessInfo, customerName: String?, snackbarHostState: SnackbarHostState, pendingAction: MutableState<String?>, modifier: Modifier = Modifier) {
    // Returning before any state is remembered shows a loading line until the invoice arrives.
    if (invoice == null) { Text("Cargando factura…", modifier.padding(16.dp)); return }
    // Keyed on the invoice id, so a Uri produced for one invoice is dropped when another invoice
    // is shown.
    val pdfUri = remember(invoice.id) { mutableStateOf<Uri?>(null) }
    // An empty name prints as Sin cliente below, but the share action and the PDF button receive
    // the empty string.
    val name = customerName ?: invoice.customerName.orEmpty()
    // The effect restarts whenever the request changes. The finally block clears the request even
    // when sharing throws or is cancelled, so the button can ask again, and the restart caused by
    // clearing finds nothing to do.
    LaunchedEffect(pendingAction.value) {
        if (pendingAction.value == "share") { try { InvoiceShareAction(ctx, snackbarHostState, pdfUri, invoice, info, name) } finally { pendingAction.value = null } }
    }
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Factura ${invoice.number}", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(info.businessName)
        Text("Cliente: ${name.ifBlank { "Sin cliente" }}")
        Text("Fecha: ${invoice.date.date} · Plantilla: ${invoice.template.displayName}")
        UnifiedCard(Modifier.fillMaxWidth()) {
            invoice.items.forEach { item ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${item.quantity} × ${item.productName}", Modifier.weight(1f))
                    Text(item.total.formatCurrency())
                }
            }
        }
        UnifiedCard(Modifier.fillMaxWidth()) { InvoiceSummaryContent(invoice.subtotal, invoice.tax, invoice.total) }
        invoice.notes?.let { Text("Notas: $it") }
        UnifiedButton("Ver PDF", OpenInvoicePdfLambda(invoice, scope, ctx, info, name, snackbarHostState, pdfUri), Modifier.fillMaxWidth())
    }
}

/** Filtros de fecha de la lista. */
@Composable
fun FilterRowItem(sortMode: MutableState<String>) = UnifiedCard(Modifier.fillMaxWidth()) { with(DateFilterSection(sortMode)) { Content() } }

/** Acceso a los ajustes de factura. */
@Composable
fun SummaryItem(onSettingsClick: () -> Unit) =
    TextButton(onClick = onSettingsClick, modifier = Modifier.fillMaxWidth()) { Text("⚙️ Configuración de facturas") }

/**
 * Tapping Ver todas sets exactly the values the condition treats as unfiltered, so the empty state
 * then offers the settings link instead.
 */
@Composable
fun EmptyInvoicesItem(onSettingsClick: () -> Unit, query: MutableState<String>, sortMode: MutableState<String>) =
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("No hay facturas", style = MaterialTheme.typography.titleMedium)
        // Con búsqueda o filtro activos se ofrece limpiarlos; si no, configurar las facturas
        if (query.value.isNotBlank() || sortMode.value != "ALL") TextButton(onClick = { query.value = ""; sortMode.value = "ALL" }) { Text("Ver todas") }
        else TextButton(onClick = onSettingsClick) { Text("Configurar facturas") }
    }

/** Tarjeta de una plantilla; [enabled] marca la elegida. */
@Composable
fun TemplatePreviewCard(title: String, subtitle: String, enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) =
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(if (enabled) 2.dp else 1.dp, if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline)) {
        // The chosen card gets a 2 dp primary border and the others a 1 dp outline. The same flag
        // is passed to the content so it can mark the choice too.
        TemplatePreviewCardContent(enabled, title, subtitle, content)
    }

/** Las tres plantillas; tocar una la elige. */
@Composable
fun TemplatePicker(selected: MutableState<InvoiceTemplateType>) = InvoiceTemplateType.entries.forEach { t ->
    InvoiceFieldContent(t.displayName, "Plantilla ${t.displayName.lowercase()}", selected.value == t, { selected.value = t }) {
        // The cards are emitted straight into the caller's layout in the enum's declaration order,
        // so the caller's spacing separates them. Each subtitle uses the lowercased display name.
        Column(Modifier.padding(12.dp)) { Text("FACTURA", fontWeight = FontWeight.Bold); Text("Cliente · Ítems · Total (${t.displayName})") }
    }
}

@Composable
private fun PriceModeOption(mode: MutableState<Boolean>, value: Boolean, title: String, text: String) =
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Both options write to one Boolean state, and each compares that state with its own
        // value, so exactly one radio button is selected at a time.
        RadioButton(selected = mode.value == value, onClick = { mode.value = value })
        Column { Text(title, fontWeight = FontWeight.Bold); Text(text, style = MaterialTheme.typography.bodySmall) }
    }

/**
 * true means sale prices already include IVA.
 */
@Composable
fun PriceNetCardContent(mode: MutableState<Boolean>) =
    PriceModeOption(mode, true, "Precios con IVA incluido", "El IVA (19%) se desglosa del precio de venta")

/**
 * false means IVA is added on top of the price.
 */
@Composable
fun InvoiceSettingsCardContent(mode: MutableState<Boolean>) =
    PriceModeOption(mode, false, "Precios netos", "Al precio se le suma el IVA (19%)")
