/*
 * Compose screens for sales: a quantity card for one product, a screen that records a new sale or
 * edits one, a list of past sales, and a suspend helper that runs invoice creation while reporting
 * staged progress. RecordSaleScreen collects products, sales and customers from its view models.
 * It keeps the chosen items, customer and payment method in MutableState holders and hands those
 * holders themselves to ProductPickerItem and CreateSaleAction, so their writes land in the
 * screen's own state. Once a saved sale id is present, a WhatsApp prompt opens, then an invoice
 * dialog that calls generateInvoice, and every exit from that dialog ends in onSave.
 * SalesListScreen keeps only active sales inside a date range, sorts them newest first and passes
 * a page of them to SalesListContent2.
 */
package app.ui.sales

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.collections.CollectionViewModel
import com.elveno.app.domain.model.Customer
import com.elveno.app.domain.model.PaymentMethod
import com.elveno.app.domain.model.Product
import com.elveno.app.domain.model.Sale
import com.elveno.app.domain.model.SaleItem
import com.elveno.app.domain.model.SaleStatus
import components.ActionFooterButton
import components.CustomerPickerDialog
import app.ui.components.ProcessOverlayViewModel
import app.ui.components.MessageViewModel
import app.ui.components.GlobalToast
import androidx.compose.material3.Checkbox
import androidx.compose.foundation.selection.toggleable
import app.ui.customers.CustomerViewModel as CustomersViewModel
import app.ui.dashboard.DashboardViewModel
import dialogs.AddCustomerDialog
import app.ui.components.formatCurrency
import app.ui.invoices.InvoiceListViewModel
import app.ui.invoices.InvoiceSettingsStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import pricing.calculateSaleTotals
import app.ui.theme.Dimens as Dimensions

/**
 * Shows one product with a minus button, an editable quantity field and a plus button. The cart
 * belongs to the caller: every change is reported through onCartItemsChanged as the new absolute
 * quantity for this product, not as a step, and the card reads the result back from cartItems.
 */
@Composable
fun SaleProductListItem(
    product: Product,
    cartItems: List<CartItem>,
    onCartItemsChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // A product that is not in the cart counts as quantity 0. The value is recomputed only when
    // the cartItems list or the product id changes.
    val currentQuantity = remember(cartItems, product.id) { cartItems.find { it.productId == product.id }?.quantity ?: 0 }
    val isSelected = currentQuantity > 0
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on currentQuantity, so the field text is rebuilt from the cart value each time that
    // quantity changes. A cart quantity of 3 gives "3".
    var quantityText by remember(currentQuantity) { mutableStateOf(currentQuantity.toString()) }
    // Set from onFocusChanged further down and read by the effect below, so a cart update does not
    // overwrite the field while the user is typing in it.
    var isFocused by remember { mutableStateOf(false) }
    val minusInteraction = remember { MutableInteractionSource() }
    val plusInteraction = remember { MutableInteractionSource() }

    // Parses the field text, and an empty or unparsable text counts as 0. A digits-only string too
    // long for an Int, such as "99999999999", also gives 0. The callback fires only when the
    // parsed value differs from the cart, so typing "3" when the cart already holds 3 sends
    // nothing.
    fun commit() {
        val q = quantityText.toIntOrNull() ?: 0
        val safe = q.coerceIn(0, Int.MAX_VALUE)
        if (safe != currentQuantity) onCartItemsChanged(safe)
    }

    // Brings the field back in line with the cart when the quantity changes from outside, but only
    // while the field has no focus.
    LaunchedEffect(currentQuantity) {
        if (!isFocused) quantityText = currentQuantity.toString()
    }

    // Each pressed flag is true from touch-down until release. Because the two effects below are
    // keyed on these flags, they start on press and are cancelled on release.
    val minusPressed by minusInteraction.collectIsPressedAsState()
    val plusPressed by plusInteraction.collectIsPressedAsState()

    // Mantener presionado el botón Menos resta de forma continua
    LaunchedEffect(minusPressed) {
        if (minusPressed) {
            // Counting starts from the cart quantity at the moment of the press and then goes on
            // locally. After a 500 ms hold it steps down once every 100 ms and stops at 0. Held
            // from 5, it sends 4 at about 500 ms and reaches 0 at about 900 ms.
            var quantity = cartItems.find { it.productId == product.id }?.quantity ?: 0
            delay(500)
            while (minusPressed && quantity > 0) {
                quantity -= 1
                onCartItemsChanged(quantity)
                delay(100)
            }
        }
    }

    // Mantener presionado el botón Más suma de forma continua
    LaunchedEffect(plusPressed) {
        if (plusPressed) {
            // Same timing as the minus hold, but with no upper bound: it keeps adding 1 every 100
            // ms until the button is released.
            var quantity = cartItems.find { it.productId == product.id }?.quantity ?: 0
            delay(500)
            while (plusPressed) {
                quantity += 1
                onCartItemsChanged(quantity)
                delay(100)
            }
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = product.name,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 2
                    )
                    Text(
                        text = "Precio: ${formatCurrency(product.price)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1
                    )
                }
                // The line total, price times quantity, appears only when the product is in the
                // cart.
                if (isSelected) {
                    Text(
                        text = formatCurrency(product.price * currentQuantity),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Botón Menos
                IconButton(

                    onClick = {
                        if (currentQuantity > 0) {
                            // One tap lowers the quantity by 1 and writes the new value into the
                            // field at once, without waiting for the cart to come back. Reaching 0
                            // moves focus to the field; any other value releases the field's
                            // focus.
                            val next = currentQuantity - 1
                            onCartItemsChanged(next)
                            quantityText = next.toString()
                            keyboardController?.hide()
                            if (next == 0) {
                                focusRequester.requestFocus()
                            } else {
                                focusRequester.freeFocus()
                            }
                        } else {
                            // At 0 the button still reports 0 to the caller and resets the field
                            // to "0".
                            onCartItemsChanged(0)
                            quantityText = "0"
                            keyboardController?.hide()
                            focusRequester.requestFocus()
                        }
                    },
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    ),
                    interactionSource = minusInteraction,


                ) {
                    Icon(imageVector = Icons.Filled.Remove, contentDescription = "Quitar",tint = Color.White,)
                }

                // Campo cantidad (editable)
                OutlinedTextField(
                    value = quantityText,
                    onValueChange = {
                        quantityText = it.filter { ch -> ch.isDigit() }
                        commit()
                    },
                    singleLine = true,
                    label = { Text("Cant.") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { commit() }),
                    modifier = Modifier
                        .width(72.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { f ->
                            isFocused = f.isFocused
                            // Each keystroke already strips non-digits, so "1a2" becomes "12", and
                            // commits. Losing focus commits again, which sends nothing when the
                            // text already matches the cart.
                            if (!f.isFocused) commit()
                        }
                )

                // Botón Más
                IconButton(
                    onClick = { onCartItemsChanged(currentQuantity + 1)
                        quantityText = (currentQuantity+1).toString()
                        keyboardController?.hide()
                    },
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    ),
                    interactionSource = plusInteraction
                ) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = "Agregar",tint = Color.White,)
                }
            }

            // A second, labelled subtotal under the controls, shown under the same quantity > 0
            // rule as the figure in the header row.
            if (isSelected) {
                Text(
                    text = "Subtotal: ${formatCurrency(product.price * currentQuantity)}",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * One screen serves both modes: a null saleId records a new sale and keeps a draft of it; a
 * non-null saleId loads that sale once and edits it. The save, stock checks and collection
 * creation happen inside CreateSaleAction, which receives this screen's state holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordSaleScreen(
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
    saleId: String? = null,
    viewModel: SalesViewModel = hiltViewModel(),
    invoiceViewModel: InvoiceListViewModel = hiltViewModel(),
    collectionViewModel: CollectionViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The draft store is built from the context once and kept across recompositions; it holds the
    // items and customer id of an unfinished new sale.
    val draftManager = remember { DraftStore(context) }
    val products by viewModel.products.collectAsState()
    val sales by viewModel.sales.collectAsState()
    val customersViewModel: CustomersViewModel = hiltViewModel()
    val customers by customersViewModel.customers.collectAsState()
    var showCreateCustomerDialog by remember { mutableStateOf(false) }
    var showCustomerPicker by remember { mutableStateOf(false) }
    var customerSearchQuery by remember { mutableStateOf("") }
    // The holder object is kept because ProductPickerItem receives it and writes the query into
    // it; the screen reads it through the delegate below.
    val searchQueryState = remember { mutableStateOf("") }
    val searchQuery by searchQueryState
    val keyboard = LocalSoftwareKeyboardController.current
    var showDraftDialog by remember { mutableStateOf(false) }
    var showInvoiceDialog by remember { mutableStateOf(false) }
    // True while generateInvoice runs. While it is set, both dialog buttons are disabled and
    // dismissing the dialog is ignored.
    var isGeneratingPdf by remember { mutableStateOf(false) }
    // Progress shown in the invoice dialog, between 0 and 1, fed by the setProgress callback of
    // generateInvoice.
    var generationProgress by remember { mutableStateOf(0f) }
    // Holds a failure message from generateInvoice; while it is set, the dialog title reads
    // "Error". Starting another attempt clears it.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // After a successful generation the confirm button reads "Listo" and closes the dialog instead
    // of starting another run.
    var invoiceGenerated by remember { mutableStateOf(false) }
    // The states CreateSaleAction takes; the screen reads them through delegates
    val paymentMethodState = remember { mutableStateOf(PaymentMethod.CASH) }
    var paymentMethod by paymentMethodState
    val selectedItemsState = remember { mutableStateOf(listOf<SaleItem>()) }
    var selectedItems by selectedItemsState
    val selectedCustomerState = remember { mutableStateOf<Customer?>(null) }
    var selectedCustomer by selectedCustomerState
    // The collection switch and name are shown only for a new sale with a customer selected; both
    // holders are passed to CreateSaleAction.
    val createCollection = remember { mutableStateOf(false) }
    val collectionName = remember { mutableStateOf("") }
    // Passed to CreateSaleAction. The WhatsApp and invoice dialogs appear only while it holds a
    // sale id.
    val createdSaleId = remember { mutableStateOf<String?>(null) }
    var savedSaleId by createdSaleId
    val showWhatsAppDialog = remember { mutableStateOf(false) }
    val messageViewModel: MessageViewModel = hiltViewModel()
    // Guards the one-time work in the effect below, so later emissions of sales do not overwrite
    // items the user has since changed.
    var isSaleLoaded by remember { mutableStateOf(false) }

    // Cargar venta existente si es necesario
    LaunchedEffect(saleId, sales, customers) {
        // The effect runs again each time sales or customers emit, so a sale that arrives after
        // the first composition is still loaded.
        if (saleId != null) {
            val sale = sales.find { it.id == saleId }
            if (sale != null && !isSaleLoaded) {
                selectedItems = sale.items
                // The customer is looked up against the customer list present at load time; a
                // customer list that arrives later fills it in below while it is still null.
                selectedCustomer = customers.find { it.id == sale.customerId }
                paymentMethod = sale.paymentMethod
                isSaleLoaded = true
            }
            if (sale != null && selectedCustomer == null) selectedCustomer = customers.find { it.id == sale.customerId }
        } else if (!isSaleLoaded) {
            // A new sale checks for a stored draft once, before its own draft is saved.
            showDraftDialog = draftManager.hasDraft()
            isSaleLoaded = true
        }
    }

    // Null for a new sale, and also while the edited sale is not yet present in the collected
    // list.
    val existingSale = remember(sales, saleId) {
        if (saleId != null) {
            sales.find { it.id == saleId }
        } else {
            null
        }
    }

    // Recuperar el borrador guardado
    val restoreDraft = {
        selectedItems = draftManager.loadItems()
        val draftCustomerId = draftManager.loadCustomerId()
        selectedCustomer = customers.find { it.id == draftCustomerId }
        showDraftDialog = false
    }

    // Guardar borrador de una venta nueva
    LaunchedEffect(selectedItems, selectedCustomer?.id, saleId, isSaleLoaded) {
        // Drafts are saved only for new sales, once the stored draft has been offered. The effect
        // is keyed on the items, the customer id and saleId, so a quantity change runs it again.
        if (saleId == null && isSaleLoaded && !showDraftDialog) {
            // This stores the current items and customer id each time one of them changes.
            // showDraftDialog is not a key, so closing the draft dialog without restoring saves
            // nothing until the next change. Restoring changes selectedItems, and that change
            // saves the restored draft.
            draftManager.saveDraft(selectedItems, selectedCustomer?.id)
        }
    }

    // The tax switch comes from a shared settings flow and is collected here, so changing it
    // recomputes the totals below.
    val taxEnabled = InvoiceSettingsStore.settings.collectAsState().value.taxEnabled

    // Calcular totales
    val totals = remember(selectedItems, taxEnabled) {
        // Recomputed only when the selected items or the tax switch change.
        calculateSaleTotals(selectedItems, taxEnabled)
    }
    val subtotal = totals.subtotal
    val tax = totals.tax
    val total = totals.total

    // Filtrar productos basado en la búsqueda
    val filteredProducts = remember(products, searchQuery) {
        // The query is trimmed and lowercased and matched as a substring of the lowercased name or
        // SKU; "  AbC " matches a SKU "xabcx". A blank query keeps every product.
        val query = searchQuery.trim().lowercase()
        if (query.isEmpty()) products
        else products.filter {
            it.name.lowercase().contains(query) || it.sku.lowercase().contains(query)
        }
    }

    // A fresh page holder set to 0 is created whenever the filtered list changes, and the effect
    // below also sets the page to 0 when the query changes.
    val currentPage = remember(filteredProducts) { mutableStateOf(0) }

    // Agrupar productos en filas de 4
    val productRows = remember(filteredProducts) {
        // Splits the products into rows of four for the picker: 10 products give rows of 4, 4 and
        // 2.
        filteredProducts.chunked(4)
    }

    LaunchedEffect(searchQuery) {
        currentPage.value = 0
    }

    // Passed to ProductPickerItem along with the other holders.
    val showProducts = remember { mutableStateOf(true) }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The 80 dp bottom padding keeps the last items clear of the footer button, which is drawn
        // over the bottom of the Box.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Cliente
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(
                        onClick = { showCustomerPicker = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(selectedCustomer?.name ?: "Seleccionar cliente")
                    }
                    TextButton(onClick = { showCreateCustomerDialog = true }) {
                        Text("Nuevo cliente")
                    }
                    // Una venta nueva con cliente puede crear su colección (CreateSaleAction)
                    if (saleId == null && selectedCustomer != null) {
                        // The whole row is toggleable, and the Checkbox has a null
                        // onCheckedChange, so a tap anywhere on the row flips createCollection
                        // exactly once.
                        Row(Modifier.toggleable(createCollection.value) { createCollection.value = it }, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = createCollection.value, onCheckedChange = null)
                            Text("Crear colección con esta venta")
                        }
                        // The placeholder shows a name built from the customer's name only while
                        // the field is empty; it does not fill collectionName.
                        if (createCollection.value) OutlinedTextField(
                            value = collectionName.value,
                            onValueChange = { collectionName.value = it },
                            label = { Text("Nombre de la colección") },
                            placeholder = { Text("Colección ${selectedCustomer?.name}") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            // Productos: búsqueda, páginas de 4 y cantidades con su control de stock
            item {
                // The picker receives the state holders themselves, so choosing quantities writes
                // straight into selectedItemsState and the totals above recompute from it.
                with(ProductPickerItem(showProducts, productRows, searchQueryState, currentPage, selectedItemsState, messageViewModel)) { invoke() }
            }

            // Método de pago
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per PaymentMethod entry, labelled with the enum name; the selected
                    // chip is the one equal to paymentMethod.
                    PaymentMethod.entries.forEach { method ->
                        FilterChip(
                            selected = paymentMethod == method,
                            onClick = { paymentMethod = method },
                            label = { Text(method.name) }
                        )
                    }
                }
            }

            // Totales
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Subtotal, tax and total all come from one calculateSaleTotals result, so the
                    // three lines always share the same inputs.
                    Text("Subtotal: ${formatCurrency(subtotal)}")
                    Text("Impuesto: ${formatCurrency(tax)}")
                    Text("Total: ${formatCurrency(total)}", fontWeight = FontWeight.Bold)
                }
            }
        }

        // Footer fijo con botón de acción basado en modo
        ActionFooterButton(
            text = if (saleId != null) "✏️ Actualizar Venta" else "💰 Guardar Venta",
            // Editing updates the sale and leaves; a new sale stays here, may create its collection,
            // offers WhatsApp and then the invoice. A refused sale says why in the toast.
            onClick = CreateSaleAction(saleId, total, existingSale, scope, selectedItemsState, selectedCustomerState,
                paymentMethodState, viewModel.salesRepository, messageViewModel, onSave, collectionViewModel, draftManager,
                createCollection, collectionName, createdSaleId, showWhatsAppDialog),
            modifier = Modifier.align(Alignment.BottomCenter),
            icon = if (saleId != null) Icons.Filled.Edit else Icons.Filled.Add,
            enabled = selectedItems.isNotEmpty()
        )

        // Diálogo para recuperar una venta sin terminar
        if (showDraftDialog) {
            // Dismissing the dialog counts as discarding: the stored draft is cleared, just as
            // with the "Descartar" button.
            AlertDialog(
                onDismissRequest = {
                    draftManager.clearDraft()
                    showDraftDialog = false
                },
                title = { Text("Venta sin terminar") },
                text = { Text("Hay una venta sin terminar. ¿Quieres recuperarla?") },
                confirmButton = {
                    TextButton(onClick = restoreDraft) { Text("Recuperar") }
                },
                dismissButton = {
                    TextButton(onClick = {
                        draftManager.clearDraft()
                        showDraftDialog = false
                    }) { Text("Descartar") }
                }
            )
        }

        // Tras guardar: con cliente se ofrece enviarle por WhatsApp el enlace de su portal; luego la factura
        if (showWhatsAppDialog.value && savedSaleId != null) {
            // The customer is read once here. Without a customer the WhatsApp step closes straight
            // away and the invoice dialog opens.
            val customer = selectedCustomer
            val closeWhatsApp = { showWhatsAppDialog.value = false; showInvoiceDialog = true }
            if (customer == null) LaunchedEffect(Unit) { closeWhatsApp() }
            else AlertDialog(
                onDismissRequest = closeWhatsApp,
                title = { Text("Venta guardada") },
                text = { Text("¿Enviar a ${customer.name} el enlace de su portal por WhatsApp?") },
                confirmButton = {
                    TextButton(onClick = {
                        scope.launch {
                            try {
                                // The customer's portal token is fetched and turned into a portal
                                // URL, which goes into the greeting. A missing phone is passed as
                                // an empty string.
                                val url = collectionViewModel.tokenService.generatePortalUrl(collectionViewModel.fetchPortalToken(customer.id))
                                customersViewModel.communicationService.openWhatsApp(context, customer.phone.orEmpty(),
                                    "¡Hola ${customer.name}! 👋 Gracias por tu compra. Revisa tus productos en: $url")
                            } catch (e: Exception) {
                                // Any failure while fetching the token or opening WhatsApp becomes
                                // an error toast. The next line still runs, so the invoice dialog
                                // opens either way.
                                messageViewModel.showError("Error al abrir WhatsApp: ${e.message}")
                            }
                            closeWhatsApp()
                        }
                    }) { Text("Enviar por WhatsApp") }
                },
                dismissButton = { TextButton(onClick = closeWhatsApp) { Text("Omitir") } }
            )
        }

        // Diálogo de generación de factura
        if (showInvoiceDialog && savedSaleId != null) {
            // Every way out of this dialog resets its flags and progress and calls onSave. None of
            // them can run while a generation is in progress.
            AlertDialog(
                onDismissRequest = {
                    if (!isGeneratingPdf) {
                        showInvoiceDialog = false
                        invoiceGenerated = false
                        generationProgress = 0f
                        onSave()
                    }
                },
                confirmButton = {
                    TextButton(
                        enabled = !isGeneratingPdf,
                        onClick = {
                            if (invoiceGenerated) {
                                showInvoiceDialog = false
                                invoiceGenerated = false
                                generationProgress = 0f
                                onSave()
                            } else {
                                // Generation runs in the screen's coroutine scope. Its callbacks
                                // switch the dialog between progress, success and error.
                                savedSaleId?.let { id ->
                                    scope.launch {
                                        isGeneratingPdf = true
                                        errorMessage = null
                                        generateInvoice(
                                            saleId = id,
                                            viewModel = viewModel,
                                            setProgress = { generationProgress = it },
                                            onSuccess = {
                                                isGeneratingPdf = false
                                                invoiceGenerated = true
                                            },
                                            onError = {
                                                errorMessage = it
                                                isGeneratingPdf = false
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    ) { Text(if (invoiceGenerated) "Listo" else "Generar factura") }
                },
                dismissButton = {
                    TextButton(
                        enabled = !isGeneratingPdf,
                        onClick = {
                            showInvoiceDialog = false
                            invoiceGenerated = false
                            errorMessage = null
                            generationProgress = 0f
                            onSave()
                        }
                    ) { Text("Omitir") }
                },
                title = {
                    Text(
                        when {
                            // An error outranks the other states. After a failure,
                            // invoiceGenerated is still false, so the confirm button reads
                            // "Generar factura" again and a new attempt clears errorMessage before
                            // it starts.
                            errorMessage != null -> "Error"
                            invoiceGenerated -> "Factura generada"
                            isGeneratingPdf -> "Generando factura"
                            else -> "Venta guardada"
                        }
                    )
                },
                text = {
                    val error = errorMessage
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        when {
                            error != null -> Text(error)
                            isGeneratingPdf -> {
                                LinearProgressIndicator(
                                    progress = { generationProgress },
                                    modifier = Modifier.fillMaxWidth()
                                )
                                // Progress shown as a whole percentage: 0.7 shows "70%".
                                Text("${(generationProgress * 100).toInt()}%")
                            }
                            invoiceGenerated -> Text("La factura se generó correctamente.")
                            else -> Text("¿Deseas generar la factura de esta venta?")
                        }
                    }
                }
            )
        }

        // Avisos de la acción de guardado (éxito, stock insuficiente, errores)
        GlobalToast(Modifier.align(Alignment.TopCenter), messageViewModel)

        // Customer picker dialog
        if (showCustomerPicker) {
            // Choosing a customer or dismissing hides the keyboard, closes the picker and clears
            // its search. Choosing to create one swaps the picker for the add-customer dialog.
            CustomerPickerDialog(
                customers = customers,
                selectedCustomer = selectedCustomer,
                searchQuery = customerSearchQuery,
                onSearchQueryChange = { customerSearchQuery = it },
                onCustomerSelected = { customer ->
                    keyboard?.hide()
                    selectedCustomer = customer
                    showCustomerPicker = false
                    customerSearchQuery = ""
                },
                onDismiss = {
                    keyboard?.hide()
                    showCustomerPicker = false
                    customerSearchQuery = ""
                },
                onCreateCustomer = {
                    showCustomerPicker = false
                    showCreateCustomerDialog = true
                }
            )
        }

        // Diálogo para crear un cliente nuevo
        if (showCreateCustomerDialog) {
            // A newly created customer becomes the sale's customer at once.
            AddCustomerDialog(
                onDismiss = { showCreateCustomerDialog = false },
                onCustomerCreated = { customer ->
                    selectedCustomer = customer
                    showCreateCustomerDialog = false
                },
                viewModel = customersViewModel
            )
        }
    }
}

/**
 * Lists active sales within the chosen date range, newest first, a page at a time. The list body
 * comes from SalesListContent2, which receives this screen's state holders for loading, date
 * range, page size and selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SalesListScreen(
    modifier: Modifier = Modifier,
    viewModel: SalesViewModel = hiltViewModel(),
    dashboardViewModel: DashboardViewModel = hiltViewModel(),
    onAddSale: () -> Unit,
    onEditSale: (Sale) -> Unit = {},
    onSaleClick: (Sale) -> Unit = {},
    onBack: () -> Unit = {},
    onOpenReports: () -> Unit = {},
    onOpenInvoices: () -> Unit = {}
) {
    val sales by viewModel.sales.collectAsState()
    // The holder object is also passed to SalesListContent2.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState

    // Loading ends when the stored sales have been read once, even when there are none. The
    // spinner shows only while that flag is set and the list is still empty.
    LaunchedEffect(Unit) {
        // first() suspends until the repository emits once, whatever the number of sales it holds.
        viewModel.salesRepository.getAllSales().first()
        isLoading = false
    }

    val customersVm: CustomersViewModel = hiltViewModel()
    val customers = customersVm.customers.collectAsState().value
    // Maps customer id to name for the list rows and is rebuilt only when the customer list
    // changes.
    val customerIdToName = remember(customers) {
        customers.associate { it.id to it.name }
    }
    // Starts at 20 rows. The holder is passed to SalesListContent2, and the page below grows or
    // shrinks with its value.
    val pageSizeState = remember { mutableStateOf(20) }
    var pageSize by pageSizeState
    // Typed as Any? and compared against the strings "TODAY", "WEEK" and "MONTH". Any other value,
    // null included, puts no lower bound on dates.
    val dateRangeState = remember { mutableStateOf<Any?>("MONTH") }
    val dateRange by dateRangeState

    // Reiniciar la paginación al cambiar el rango de fechas
    LaunchedEffect(dateRange) {
        // Every change of range sets the page size back to 20.
        pageSize = 20
    }

    // The current time is taken once, when the screen enters composition, so every range is
    // measured from that moment.
    val now = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()) }
    val currentTimeMillis = remember(now) { now.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() }
    // TODAY starts at local midnight. WEEK goes back 7*24*60*60*1000 = 604,800,000 ms from now.
    // MONTH starts at midnight on the first day of the month: on 15 March at 10:00 it starts at 1
    // March 00:00, local time.
    val rangeStartMillis = remember(dateRange, currentTimeMillis) {
        when (dateRange) {
            "TODAY" -> LocalDateTime(now.year, now.monthNumber, now.dayOfMonth, 0, 0)
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            "WEEK" -> currentTimeMillis - 7 * 24 * 60 * 60 * 1000L
            "MONTH" -> LocalDateTime(now.year, now.monthNumber, 1, 0, 0)
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            else -> null
        }
    }
    // Keeps only ACTIVE sales whose local date-time, converted in the system time zone, is not
    // before the range start.
    val filtered = remember(sales, rangeStartMillis) {
        sales.filter { sale ->
            val isActive = sale.status == SaleStatus.ACTIVE
            val saleMillis = sale.date.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            isActive && (rangeStartMillis == null || saleMillis >= rangeStartMillis)
        }
    }
    val newestFirst = remember(filtered) {
        // Sorted by the sale's date-time, newest first.
        filtered.sortedByDescending { it.date }
    }
    val page = remember(newestFirst, pageSize) {
        // Takes at most pageSize sales: with 45 sales and a page size of 20 the first 20 are
        // shown, and with 12 sales all 12.
        newestFirst.take(pageSize.coerceAtMost(newestFirst.size))
    }
    val products by viewModel.products.collectAsState()
    // Maps product id to name for the list rows, rebuilt only when the products change.
    val productIdToName = remember(products) { products.associate { it.id to it.name } }
    // The selection flag and the set of selected sale ids are passed to SalesListContent2, which
    // reads and changes them.
    val isSelectionMode = remember { mutableStateOf<Any?>(false) }
    val selectedIds = remember { mutableStateOf(setOf<String>()) }
Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading state cuando aún no hay datos
        if (isLoading && sales.isEmpty()) {
            // The spinner is drawn over the list, inside the same Box.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // SalesListContent2 returns a function that is applied to this LazyListScope. Its toggle
        // callback removes a sale id that is already selected and adds it otherwise: with {a, b}
        // selected, toggling b leaves {a}.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(Dimensions.listItemSpacing)
        ) {
            // Resumen, Reportes/Facturas, rango de fechas, ventas (abrir para editar o anular) y "Ver más"
            SalesListContent2(page, newestFirst, isLoadingState, onOpenReports, onOpenInvoices, dateRangeState, onAddSale,
                customerIdToName as Map<Any?, Any?>, productIdToName as Map<Any?, Any?>, isSelectionMode, selectedIds,
                { id -> val saleId = id as String; selectedIds.value = if (saleId in selectedIds.value) selectedIds.value - saleId else selectedIds.value + saleId },
                { sale -> onSaleClick(sale as Sale) }, pageSizeState)(this)
        }

        // Footer fijo con botón de acción
        ActionFooterButton(
            text = "Nueva Venta",
            onClick = onAddSale,
            modifier = Modifier.align(Alignment.BottomCenter),
            icon = Icons.Filled.Add
        )
    }
}

/**
 * Reports progress in fixed steps of 0.1, 0.3, 0.5, 0.7 and 0.9, with 1100 ms of delays in total,
 * before it calls createInvoice. A success then shows 1.0 and waits 300 ms before onSuccess.
 * Exactly one of onSuccess or onError is called per run.
 */
suspend fun generateInvoice(
    saleId: String,
    viewModel: SalesViewModel,
    setProgress: (Float) -> Unit,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    // An exception thrown by the delays or by createInvoice is passed to onError with its message,
    // or a fixed text when the message is null.
    try {
        setProgress(0.1f)
        delay(200)

        setProgress(0.3f)
        delay(300)

        setProgress(0.5f)
        delay(200)

        setProgress(0.7f)
        delay(200)

        setProgress(0.9f)
        delay(200)

        // Generar la factura de la venta
        val result = viewModel.createInvoice(saleId)

        // A failed Result reports its exception's message; without one, the same fixed text is
        // used.
        if (result.isSuccess) {
            // El enlace de la factura se devuelve pero no se usa directamente en la UI
            setProgress(1.0f)
            delay(300)
            onSuccess()
        } else {
            onError(result.exceptionOrNull()?.message ?: "Error desconocido al generar la factura")
        }

    } catch (e: Exception) {
        onError(e.message ?: "Error desconocido al generar la factura")
    }
}

/** Guarda el avance (0..1) en su estado; con 0 se limpia. */
internal fun setProgress(value: Float, state: androidx.compose.runtime.MutableState<in Float>) {
    // The value is stored as given, with no clamping: 1.5 is stored as 1.5.
    state.value = value
}
