/*
 * Provides three Compose screens for invoices: a detail screen, a filtered and paged list, and a
 * card with action dialogs. The detail screen finds the invoice by id in the view model's invoices
 * flow and looks up the customer name through a second view model. It also merges stored invoice
 * settings with the current user's business fields, then hands all of this to both its floating
 * button and its content. The list screen keeps a search query and a period mode in local state,
 * filters invoices against a cutoff instant, and shows only the first visibleCount entries. The
 * card opens one dialog whose dismiss button can lead to a second confirmation dialog, and only
 * that second dialog's confirm calls the second callback.
 */
package app.ui.invoices

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material3.SnackbarHost
import app.ui.components.fixedBottomBar
import app.ui.components.UnifiedCard
import app.ui.customers.CustomerViewModel
import app.ui.profile.ProfileViewModel
import app.ui.theme.Dimens
import com.elveno.app.domain.model.Invoice
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@Composable
fun InvoiceDetailScreen(invoiceId: String, onBack: () -> Unit, modifier: Modifier = Modifier, viewModel: InvoiceViewModel = hiltViewModel()) {
    val invoices by viewModel.invoices.collectAsState()
    // Null when no invoice in the collected list has this id; that null is passed unchanged to
    // both the floating button and the content.
    val invoice = invoices.firstOrNull { it.id == invoiceId }
    val customerVm: CustomerViewModel = hiltViewModel()
    val customers by customerVm.customers.collectAsState()
    // Recomputed only when the invoice or the customer list changes; null when the invoice is
    // absent, has no customer id, or no customer matches that id.
    val customerName = remember(invoice, customers) { invoice?.customerId?.let { id -> customers.firstOrNull { it.id == id }?.name } }
    val info by InvoiceSettingsStore.settings.collectAsState()
    val backupVm: ProfileViewModel = hiltViewModel()
    val user by backupVm.currentUser.collectAsState()
    // Each business field takes the user's value when a user exists and that field is non-null,
    // and otherwise keeps the stored setting; a null user keeps all six stored values.
    val mergedInfo = remember(info, user) {
        info.copy(
            businessName = user?.businessName ?: info.businessName,
            businessAddress = user?.businessAddress ?: info.businessAddress,
            businessRut = user?.businessRut ?: info.businessRut,
            businessPhone = user?.businessPhone ?: info.businessPhone,
            businessEmail = user?.businessEmail ?: info.businessEmail,
            businessLogoUrl = user?.businessLogoUrl ?: info.businessLogoUrl
        )
    }
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as null and is held once here, so the floating button and the content read and write
    // the same pending action.
    val pendingAction = remember { mutableStateOf<String?>(null) }
    // Remembered so the same host survives recomposition; both children receive it to show
    // messages in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) { Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            ActionButtonContent(invoice, scope, ctx, mergedInfo, customerName, pendingAction, snackbarHostState)
        }
    ) { padding -> InvoiceDetailContent(invoice, scope, ctx, mergedInfo, customerName, snackbarHostState, pendingAction, Modifier.padding(padding)) } }
}

@Composable
fun InvoiceListScreen(
    onInvoiceClick: (Invoice) -> Unit,
    onCreateInvoice: () -> Unit,
    onSettingsClick: () -> Unit,
    onRefresh: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: InvoiceViewModel = hiltViewModel()
) {
    val invoices by viewModel.invoices.collectAsState()

    val query = remember { mutableStateOf("") }
    val sortMode = remember { mutableStateOf("MONTH") } // TODAY, WEEK, MONTH; any other value shows all
    // Captured once on first composition, so the cutoffs below stay fixed while the screen remains
    // open.
    val now = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()) }
    val nowMillis = remember(now) { now.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() }

    // For example, on the 15th MONTH gives midnight of the 1st in the system zone and TODAY gives
    // midnight of the 15th. WEEK gives exactly 604,800,000 ms before now. Any other mode yields
    // null, which turns off the date filter.
    val cutoff = remember(sortMode.value, now) {
        when (sortMode.value) {
            "TODAY" -> LocalDateTime(now.year, now.monthNumber, now.dayOfMonth, 0, 0)
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            "WEEK" -> nowMillis - 7L * 24 * 60 * 60 * 1000
            "MONTH" -> LocalDateTime(now.year, now.monthNumber, 1, 0, 0)
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            else -> null
        }
    }

    // The query is trimmed and lowercased, then matched as a substring of the lowercased invoice
    // number, and an empty query matches every invoice. Each invoice date is converted in the
    // system zone and kept only when it is at or after the cutoff.
    val displayed = remember(invoices, query.value, cutoff) {
        val q = query.value.trim().lowercase()
        invoices.filter { inv ->
            (q.isEmpty() || inv.number.lowercase().contains(q)) &&
            (cutoff == null || inv.date.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() >= cutoff)
        }
    }

    // Paging resets whenever the filtered list changes
    val visibleCount = remember(displayed) { mutableStateOf(20) }

    val limited = remember(displayed, visibleCount.value) {
        // With 5 matches and a count of 20, five invoices are shown. The content receives this
        // slice, the full filtered list and the visibleCount state.
        displayed.take(visibleCount.value.coerceAtMost(displayed.size))
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
        ) {
            // The call returns a builder that is applied to this LazyColumn's scope to add the
            // rows.
            InvoiceListContent(
                invoices = limited,
                displayedInvoices = displayed,
                query = query,
                sortMode = sortMode,
                onAddInvoice = onSettingsClick,
                onInvoiceClick = onInvoiceClick,
                itemRenderer = viewModel,
                visibleCount = visibleCount
            )(this)
        }
        fixedBottomBar(
            label = "Nueva Factura",
            onClick = onCreateInvoice,
            modifier = Modifier.align(Alignment.BottomCenter),
            icon = Icons.Filled.Add
        )
    }
}

@Composable
fun InvoiceCard(
    invoice: Invoice,
    subtitle: String,
    onInvoiceClick: (Invoice) -> Unit,
    onConvertToOrder: (Invoice) -> Unit,
    modifier: Modifier = Modifier
) {
    val dialogState = remember { mutableStateOf(false) }
    // The destructured setter writes the same state object, so the card content and the dialog
    // buttons can open or close the first dialog through it.
    val (showDialog, setShowDialog) = dialogState
    val confirmState = remember { mutableStateOf(false) }
    // Used as an expression, this when must cover every template type, so adding a type needs a
    // new branch here.
    val templateIcon = when (invoice.template) {
        InvoiceTemplateType.CLASSIC -> "\uD83D\uDCC4"
        InvoiceTemplateType.MODERN -> "\u2728"
        InvoiceTemplateType.MINIMAL -> "\uD83D\uDCCB"
    }

    UnifiedCard(
        modifier = modifier.fillMaxWidth(),
        onClick = { onInvoiceClick(invoice) }
    ) {
        InvoiceCardContent(
            templateIcon = templateIcon,
            invoice = invoice,
            subtitle = subtitle,
            setShowDialog = setShowDialog
        )
    }

    // Confirm opens the invoice; dismiss asks to confirm the card's second action.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = { InvoiceCardActionButtons(true, onInvoiceClick, invoice, dialogState) },
            dismissButton = { InvoiceCardActionButtons(false, onConvertToOrder, invoice, confirmState) },
            title = { InvoiceCardDialogTitle() },
            text = { InvoiceCardDialogText() }
        )
    }
    // The second action asks first; only its confirm runs the callback (the list passes the delete)
    if (confirmState.value) {
        AlertDialog(
            onDismissRequest = { confirmState.value = false },
            confirmButton = { TextButton(onClick = { confirmState.value = false; setShowDialog(false); onConvertToOrder(invoice) }) { Text("Eliminar") } },
            dismissButton = { TextButton(onClick = { confirmState.value = false }) { Text("Cancelar") } },
            title = { Text("Eliminar factura") },
            text = { Text("¿Eliminar la factura ${invoice.number}?") }
        )
    }
}
